/*
 * Adds one exception to another as suppressed. It calls Throwable.addSuppressed directly unless a
 * readable Android SDK version is below 19, and in that case it uses the superclass method
 * instead.
 */
package app.compat

import n6.a_2

open class SuppressionCompat : a_2() {

    final override fun a(cause: Throwable, exception: Throwable) {
        SdkVersion.sdkVersion?.also { sdkVersion ->
            if (sdkVersion < 19) {
                super.a(cause, exception)
                return
            }
        }
        cause.addSuppressed(exception)
    }

    object SdkVersion {

        // Read through reflection so the class also loads outside Android
        @Suppress("TooGenericExceptionCaught")
        @JvmField
        val sdkVersion: Int? = try {
            (Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int)
                ?.let {
                    if (it > 0) {
                        it
                    } else {
                        null
                    }
                }
        } catch (error: Throwable) {
            // Any failure, such as android.os.Build being absent off Android, gives null. Zero or
            // negative versions also give null, so a then goes straight to addSuppressed.
            null
        }
    }
}
