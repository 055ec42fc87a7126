// Stand-in for the metrics SDK's helper that turns a vibration pattern into a VibrationEffect.
package com.yandex.metrica.impl.ob

import android.os.VibrationEffect

object Bo {
    /** The pattern played once. */
    @JvmStatic
    fun b(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, -1)
}
