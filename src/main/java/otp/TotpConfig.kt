package otp

import java.util.concurrent.TimeUnit

/**
 * Immutable representation of the parameter settings for the TOTP generation algorithm.
 */
class TotpConfig(
    /**
     * The time step value, which specifies a time window during which a TOTP code is valid.
     */
    val timeStep: Long,

    /**
     * The unit of time for the [timeStep] value.
     */
    val timeStepUnit: TimeUnit,

    /**
     * Number of digits in a TOTP code.
     */
    codeDigits: Int,

    /**
     * Cryptographic hash function used in the TOTP generation algorithm.
     */
    hmacAlgorithm: HmacAlgorithm,
) : OtpConfig(codeDigits, hmacAlgorithm) {

    init {
        // Zero and negative steps throw. OtpConfig's init runs first, so a bad digit count is
        // reported before this check.
        require(timeStep > 0) { "Time step must have a positive value." }
    }

}
