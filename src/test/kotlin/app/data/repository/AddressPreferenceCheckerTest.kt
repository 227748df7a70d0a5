/*
 * Checks AddressPreferenceChecker over AddressPreferences backed by the addressPreferences shared
 * preferences file, writing keys straight into the file and reading the checker's answers.
 */
package app.data.repository

import android.content.Context
import app.prefs2.AddressPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddressPreferenceCheckerTest {

    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("addressPreferences", Context.MODE_PRIVATE)
    private val checker = AddressPreferenceChecker(AddressPreferences(prefs))

    @Test
    fun anAddressCountsAsSelectedOnlyOnceOneIsStored() {
        // Nothing is stored yet, because Robolectric gives each test a fresh application and fresh
        // preferences.
        assertFalse(checker.isAvailable())
        // commit writes synchronously, so the next check sees the value.
        prefs.edit().putString("address", "Calle 1 # 2-3").commit()
        assertTrue(checker.isAvailable())
    }

    @Test
    fun theCityCheckMatchesOnlyTheStoredAddressCity() {
        prefs.edit().putInt("city_id", 7).commit()
        // Only the exact stored city id, 7, matches.
        assertTrue(checker.isEnabled(7))
        assertFalse(checker.isEnabled(8))
    }
}
