/*
 * Checks two helpers under Robolectric. sha1 gives lowercase hex, and an empty string for empty
 * input. createNoCoverageEmailIntent builds a send-to email intent carrying the user's data.
 */
package app.credits

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app.credits helpers: hashes and the no-coverage email. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun sha1IsLowerHexAndEmptyInputHasNoHash() {
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", sha1("abc"))
        assertEquals("", sha1(""))
        // toHex pads each byte to two digits and reads -1 as ff.
        assertEquals("00ff", byteArrayOf(0, -1).toHex())
    }

    @Test
    fun theNoCoverageEmailGoesToTheAddressWithTheUsersData() {
        val intent = createNoCoverageEmailIntent(RuntimeEnvironment.getApplication(), "ayuda@velrevo.example", "Ana", "3001234567", "Bogotá", "Calle 1")
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(listOf("ayuda@velrevo.example"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The body text joins the street and the city as "street, city".
        assertEquals(true, intent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Calle 1, Bogotá"))
    }
}
