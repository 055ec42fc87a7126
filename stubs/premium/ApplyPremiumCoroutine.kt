package premium

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Stands in for the premium SDK's "go premium" coroutine of the settings' premium button: it opens
// the start-like-pro (offer) screen.
class ApplyPremiumCoroutine(
    val premiumHelper: PremiumHelper,
    val activity: AppCompatActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(Intent(activity, StartLikeProActivity::class.java))
    }
}
