/*
 * HotpGenerator turns a counter into a zero-padded decimal code using the configured HMAC and
 * digit count. TotpGenerator derives that counter from a time in milliseconds and passes it to its
 * own HotpGenerator.
 */
package otp

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** HOTP (RFC 4226): the code for a counter value. */
class HotpGenerator(private val secret: ByteArray, private val config: OtpConfig) {
    fun generate(counter: Long): String {
        val mac = Mac.getInstance(config.hmacAlgorithm.macAlgorithmName)
        mac.init(SecretKeySpec(secret, "RAW"))
        // The counter is hashed as 8 big-endian bytes, ByteBuffer's default byte order.
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())
        // The low 4 bits of the last byte choose where 4 bytes are read; masking the first byte
        // with 0x7f keeps the value at 31 bits and non-negative.
        val offset = hash.last().toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        var modulus = 1L
        repeat(config.codeDigits) { modulus *= 10 }
        // Example: 6 digits give a modulus of 1000000, and a remainder of 1234 becomes "001234".
        return (binary % modulus).toString().padStart(config.codeDigits, '0')
    }
}

/** TOTP (RFC 6238): HOTP over the number of time steps since the epoch. */
class TotpGenerator(secret: ByteArray, private val config: TotpConfig) {
    private val hotp = HotpGenerator(secret, config)

    /**
     * Example: with a 30-second step, 59999 ms gives counter 59999 / 30000 = 1.
     */
    fun counter(timeMillis: Long): Long = timeMillis / config.timeStepUnit.toMillis(config.timeStep)

    fun generate(timeMillis: Long): String = hotp.generate(counter(timeMillis))
}
