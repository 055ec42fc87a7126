package cardstate

import androidx.annotation.AnyThread
import java.util.Collections

/**
 * A store that, given a card ID and state ID, will return the corresponding state that's
 * saved for that state.
 */
@AnyThread
internal class CardStateStore : CardStateRepository {
  /**
   * Keyed by card ID plus state ID, so a null state ID is its own key; a stored null reads back
   * like a missing entry.
   */
  private val states = Collections.synchronizedMap(mutableMapOf<Pair<String, String?>, String?>())
  private val rootStates = Collections.synchronizedMap(mutableMapOf<String, String?>())

  override fun getState(cardId: String, key: String?) = states[cardId to key]

  override fun putState(cardId: String, key: String?, state: String?) {
    states[cardId to key] = state
  }

  override fun putRootState(cardId: String, state: String) {
    rootStates[cardId] = state
  }

  override fun getRootState(cardId: String) = rootStates[cardId]
}
