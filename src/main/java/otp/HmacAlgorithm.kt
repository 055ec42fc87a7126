package otp

/** The HMAC hash functions an OTP can be made with, by their javax.crypto names. */
enum class HmacAlgorithm(val macAlgorithmName: String) {
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256"),
    SHA512("HmacSHA512")
}
