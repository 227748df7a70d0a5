/*
 * Tests SessionInfoImpl over three named SharedPreferences of the Robolectric application, which
 * start empty in each test. UserPreferences and the raw config preferences are kept as fields, so
 * tests can write values underneath and read them back through the session.
 */
package session

import android.content.Context
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import app.prefs2.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionInfoImplTest {

    /**
     * Opens the Robolectric application's private preferences file with the given name.
     */
    private fun prefs(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    private val userPreferences = UserPreferences(prefs("userPreferences"))
    private val configPrefs = prefs("configPreferences")
    private val session = SessionInfoImpl(userPreferences, UserPrefs(configPrefs), StoreConfigPrefs(prefs("storePreferences")))

    @Test
    fun loggedInOnlyOnceTheStoredOrderCountIsPositive() {
        userPreferences.userId = 42
        // A user id alone does not count as logged in.
        assertFalse(session.isLoggedIn)
        userPreferences.userTotalOrders = 3
        // Once the stored order count is positive (3 here), the session reports logged in and
        // returns the same user id.
        assertTrue(session.isLoggedIn)
        assertEquals(42, session.userId)
    }

    @Test
    fun countryAndCityComeFromTheConfigPreferences() {
        // With empty config preferences the country code reads "co" and the flag is false.
        assertEquals("co", session.installationCountryCode)
        assertFalse(session.isConfigFlagEnabled)
        // commit writes synchronously, so the session's next reads see these values. After these
        // three keys are written, the flag reads true.
        configPrefs.edit().putString("country_code", "mx").putInt("city_id", 7).putInt("country_id", 2).commit()
        assertEquals("mx", session.installationCountryCode)
        assertEquals(7, session.cityId)
        assertTrue(session.isConfigFlagEnabled)
    }
}
