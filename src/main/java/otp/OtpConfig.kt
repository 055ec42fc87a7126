package otp

/**
 * Immutable representation of the parameter settings for the OTP generation algorithm.
 */
open class OtpConfig(
    /**
     * Number of digits in an OTP code.
     */
    val codeDigits: Int,

    /**
     * Cryptographic hash function used in the OTP generation algorithm.
     */
    val hmacAlgorithm: HmacAlgorithm
) {
    init {
        // Zero and negative digit counts throw IllegalArgumentException.
        require(codeDigits > 0) { "Number of code digits must be positive." }
    }
}
