/*
 * Holds an OTP account read from an otpauth URI. parse accepts only the otpauth scheme with a totp
 * or hotp host, in any case, and returns null for any part it cannot read instead of throwing.
 * Missing values fall back to 6 digits, a period of 30, counter 0 and SHA1.
 */
package model

import android.net.Uri
import otp.HmacAlgorithm
import java.io.Serializable

/** What an otpauth:// URI holds; handed to the OTP screen as "OTP_KEY". */
class OtpData(
    val type: String,
    val secret: ByteArray,
    val issuer: String?,
    val account: String?,
    val digits: Int,
    val period: Long,
    val counter: Long,
    val algorithm: HmacAlgorithm
) : Serializable {
    /**
     * parse stores the host lowercased, so this matches only what parse accepted as totp.
     */
    val isTotp get() = type == "totp"

    companion object {
        /** otpauth://totp|hotp/[issuer:]account?secret=BASE32&issuer=&digits=&period=&counter=&algorithm=, or null. */
        @JvmStatic
        fun parse(text: String): OtpData? {
            val uri = Uri.parse(text.trim())
            val type = uri.host?.lowercase()
            if (!uri.scheme.equals("otpauth", true) || (type != "totp" && type != "hotp")) return null
            // The secret is required; an absent or non-Base32 value makes the result null.
            val secret = decodeBase32(uri.getQueryParameter("secret") ?: return null) ?: return null
            val label = uri.path?.removePrefix("/").orEmpty()
            // The issuer parameter wins over the label. For the label "svc:me" and no parameter,
            // the issuer is svc; a label without a colon gives no issuer.
            val issuer = uri.getQueryParameter("issuer") ?: label.substringBefore(':', "").ifEmpty { null }
            // An unknown name makes the whole parse null instead of falling back to SHA1. Case is
            // ignored, so sha256 selects SHA256.
            val algorithm = uri.getQueryParameter("algorithm")?.let { name ->
                HmacAlgorithm.values().firstOrNull { it.name.equals(name, true) } ?: return null
            } ?: HmacAlgorithm.SHA1
            // Digits and period must be positive and counter must parse as a Long; a value that is
            // present but unreadable gives null. The account is the trimmed label after the first
            // colon, or the whole label if it has no colon.
            return OtpData(
                type, secret, issuer, label.substringAfter(':').trim().ifEmpty { null },
                uri.getQueryParameter("digits")?.let { it.toIntOrNull()?.takeIf { d -> d > 0 } ?: return null } ?: 6,
                uri.getQueryParameter("period")?.let { it.toLongOrNull()?.takeIf { p -> p > 0 } ?: return null } ?: 30,
                uri.getQueryParameter("counter")?.let { it.toLongOrNull() ?: return null } ?: 0,
                algorithm
            )
        }

        /** RFC 4648 Base32, any case, padding and spaces ignored; null when a character is not Base32. */
        private fun decodeBase32(text: String): ByteArray? {
            val alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
            // Spaces and '=' are dropped wherever they appear, not only at the end.
            val chars = text.uppercase().filter { it != '=' && it != ' ' }
            // An empty secret is rejected.
            if (chars.isEmpty()) return null
            val bytes = ArrayList<Byte>()
            var buffer = 0
            var bits = 0
            for (c in chars) {
                val value = alphabet.indexOf(c)
                if (value < 0) return null
                // Each character appends 5 bits. Higher bits overflow out of the Int, but at most
                // 12 are pending and only those are read.
                buffer = (buffer shl 5) or value
                bits += 5
                if (bits >= 8) {
                    bits -= 8
                    // Emits the top 8 pending bits. Example: "MY" is 01100 then 11000, buffer 408
                    // with 10 bits pending; 408 shr 2 = 102 = 0x66, leaving 2 bits.
                    bytes.add((buffer shr bits).toByte())
                }
            }
            // Leftover bits below 8 are dropped, so 16 characters give 10 bytes.
            return bytes.toByteArray()
        }
    }
}
