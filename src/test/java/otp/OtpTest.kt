/*
 * Checks the one-time-password code against the RFC test vectors and through the OTP screen.
 * HotpGenerator and TotpGenerator each take a secret and a config. OtpData.parse turns an otpauth
 * URI into a type, label parts, decoded secret and parameters, or returns null when any part is
 * invalid. OtpActivity reads OtpData from the OTP_KEY extra and shows the label and the current
 * code, plus the seconds left for TOTP or a button that moves HOTP to the next counter.
 */
package otp

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.example.barcodegenerator.R
import com.example.barcodegenerator.feature.barcode.otp.OtpActivity
import model.OtpData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OtpTest {
    /**
     * The ASCII seed used by both RFCs' vectors; its bytes serve as the HMAC key.
     */
    private val seed = "12345678901234567890"

    @Test
    fun hotpMatchesRfc4226() {
        val codes = listOf("755224", "287082", "359152", "969429", "338314", "254676", "287922", "162583", "399871", "520489")
        val generator = HotpGenerator(seed.toByteArray(), OtpConfig(6, HmacAlgorithm.SHA1))
        // Counters 0 through 9 must give the six-digit codes at the same positions in the list.
        assertEquals(codes, (0L..9L).map { generator.generate(it) })
    }

    @Test
    fun totpMatchesRfc6238ForEachAlgorithm() {
        // Times are in seconds, while generate takes milliseconds, hence the * 1000 below. With a
        // 30 s step, 59 s falls in step 59 / 30 = 1.
        val times = listOf(59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L, 20000000000L)
        // Each longer hash takes a longer key: SHA1 uses the 20-byte seed, SHA256 extends it by 12
        // bytes to 32, and SHA512 repeats it three times plus 4 bytes for 64.
        val expected = mapOf(
            HmacAlgorithm.SHA1 to (seed to listOf("94287082", "07081804", "14050471", "89005924", "69279037", "65353130")),
            HmacAlgorithm.SHA256 to (seed + "123456789012" to listOf("46119246", "68084774", "67062674", "91819424", "90698825", "77737706")),
            HmacAlgorithm.SHA512 to (seed.repeat(3) + "1234" to listOf("90693936", "25091201", "99943326", "93441116", "38618901", "47863826"))
        )
        for ((algorithm, vector) in expected) {
            val generator = TotpGenerator(vector.first.toByteArray(), TotpConfig(30, TimeUnit.SECONDS, 8, algorithm))
            // The algorithm name is the assertion message, so a failure says which one broke.
            assertEquals(algorithm.name, vector.second, times.map { generator.generate(it * 1000) })
        }
    }

    @Test
    fun parsesOtpAuthUris() {
        val totp = OtpData.parse("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example")!!
        // Absent parameters fall back to 6 digits, a 30 s period, counter 0 and SHA1, and the
        // label "Example:alice" splits into issuer and account. The secret is read as ISO-8859-1
        // so each decoded byte maps to exactly one char.
        assertEquals(listOf("totp", "Example", "alice", 6, 30L, 0L, HmacAlgorithm.SHA1, "Hello!\u00de\u00ad\u00be\u00ef"),
            listOf(totp.type, totp.issuer, totp.account, totp.digits, totp.period, totp.counter, totp.algorithm, String(totp.secret, Charsets.ISO_8859_1)))
        // Lower-case Base32 is accepted, and digits, counter and algorithm override the defaults;
        // a label with no colon leaves the issuer null.
        val hotp = OtpData.parse("otpauth://hotp/bob?secret=jbswy3dp&counter=5&digits=8&algorithm=SHA256")!!
        assertEquals(listOf("hotp", null, "bob", 8, 5L, HmacAlgorithm.SHA256),
            listOf(hotp.type, hotp.issuer, hotp.account, hotp.digits, hotp.counter, hotp.algorithm))
        // Each of these returns null: a wrong scheme, an unknown type, a missing secret,
        // non-Base32 characters, non-numeric digits and an unsupported algorithm.
        listOf(
            "https://example.com/?secret=JBSWY3DP", "otpauth://motp/a?secret=JBSWY3DP", "otpauth://totp/a",
            "otpauth://totp/a?secret=JBSW1!", "otpauth://totp/a?secret=JBSWY3DP&digits=six", "otpauth://totp/a?secret=JBSWY3DP&algorithm=MD5"
        ).forEach { assertNull(it, OtpData.parse(it)) }
    }

    @Test
    fun screenShowsTheCurrentCodeAndTheNextHotp() {
        val app = RuntimeEnvironment.getApplication()
        fun open(uri: String) = Robolectric.buildActivity(
            OtpActivity::class.java, Intent(app, OtpActivity::class.java).putExtra("OTP_KEY", OtpData.parse(uri)!!)
        ).setup().get()
        fun text(activity: OtpActivity, id: Int) = activity.requireViewById<TextView>(id).text.toString()

        // The time is taken before opening, so the code shown may belong to the 30 s window
        // current then, or to the next one if a boundary passed while the screen opened.
        val before = System.currentTimeMillis()
        val totp = open("otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example")
        // Parses the same secret again to build the expected generator with the default settings.
        val generator = TotpGenerator(OtpData.parse("otpauth://totp/a?secret=JBFHX9CSUMMI2IFV")!!.secret,
            TotpConfig(30, TimeUnit.SECONDS, 6, HmacAlgorithm.SHA1))
        assertEquals("Example: alice", text(totp, R.id.textView1))
        assertTrue(text(totp, R.id.textView2) in setOf(generator.generate(before), generator.generate(System.currentTimeMillis())))
        // Only the format is checked, since the remaining seconds depend on the wall clock.
        assertTrue(text(totp, R.id.textView3).matches(Regex("\\d+ s left")))

        // The RFC 4226 secret in Base32: counter 0, then the button's next code.
        val hotp = open("otpauth://hotp/bob?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ")
        assertEquals("755224", text(hotp, R.id.textView2))
        // The click moves the counter from 0 to 1.
        hotp.requireViewById<Button>(R.id.button).performClick()
        assertEquals("287082", text(hotp, R.id.textView2))
    }
}
