package tabs

import com.example.barcodegenerator.feature.tabs.BottomTabsActivity
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference that refreshes the tabs of its receiver activity.
class BottomTabsInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        // The bound receiver must be a BottomTabsActivity, or this cast throws ClassCastException.
        (receiver as BottomTabsActivity).refreshTabs()
    }
}
