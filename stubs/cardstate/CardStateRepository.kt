// Stands in for the layout SDK's card state repository interface.
package cardstate

interface CardStateRepository {
    fun getState(cardId: String, key: String?): String?
    fun putState(cardId: String, key: String?, state: String?)
    fun putRootState(cardId: String, state: String)
    fun getRootState(cardId: String): String?
}
