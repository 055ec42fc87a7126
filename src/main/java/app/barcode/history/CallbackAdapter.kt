/*
 * Serves several callback interfaces from one object, each driven by the target it holds. As a
 * Consumer it calls target as a one-argument function. As an activity result callback it calls
 * target as a no-argument function when the result code matches. As a Single source it renders
 * target as a barcode SVG. Through invoke it passes target and its argument to one of two static
 * calls. Each path casts target, so a wrong type surfaces as ClassCastException only when that
 * path runs.
 */
package app.barcode.history

import androidx.activity.result.ActivityResultCallback
import app.barcode.model.Barcode
import com.yandex.mobile.ads.impl.kn
import com.yandex.mobile.ads.impl.r80
import com.yandex.mobile.ads.impl.x8
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class CallbackAdapter(
    val target: Any?,
    val kind: Int
) : SingleOnSubscribe<String>, com.applovin.exoplayer2.l.p_2.a_2<Any?>, r80.a_2<Any?>, ActivityResultCallback<Any>, Consumer<Any> {

    override fun accept(value: Any) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as Function1<Any, Unit>
        callback.invoke(value)
    }

    override fun invoke(p0: Any?) {
        // kind 1 takes the first call; any other value takes the second.
        when (kind) {
            1 -> com.applovin.exoplayer2.a.a_2.f0(
                target as com.applovin.exoplayer2.a.b.a_2,
                p0 as com.applovin.exoplayer2.a.b,
            )
            else -> kn.L(
                target as x8.a_2,
                p0 as x8,
            )
        }
    }

    override fun onActivityResult(result: Any) {
        val resultCode: Int? = result as Int?
        @Suppress("UNCHECKED_CAST")
        val doOnDelete = target as Function0<Unit>
        // 1347566 is the result code that asks for the delete
        if (resultCode != null && resultCode == 1347566) {
            doOnDelete.invoke()
        }
    }

    override fun subscribe(emitter: SingleEmitter<String>) {
        val barcode = target as Barcode
        try {
            val svg = BarcodeEncoder.encodeSvg(barcode)
            emitter.onSuccess(svg)
        } catch (throwable: Exception) {
            T1.e_2.a().b(throwable)
            if (!emitter.tryOnError(throwable)) {
                RxJavaPlugins.onError(throwable)
            }
        }
    }
}
