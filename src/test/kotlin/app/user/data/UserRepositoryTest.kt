package app.user.data

import android.content.Context
import app.json.ApiResponseParser
import app.network.api2.UserApi
import app.network.api2.UserUpdateApi
import app.prefs2.AccountPreferences
import app.prefs2.AddressPreferences
import app.prefs2.PhoneVerificationPrefs
import app.prefs2.UserPreferences
import com.velrevo.domain.models.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private fun prefs(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Any call on the API interfaces fails with the method's name, so the tested paths must stay
     * off the network.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    /**
     * The same files are wrapped again in the assertions, so reads see exactly what the repository
     * wrote.
     */
    private val userPrefs = prefs("userPreferences")
    private val addressPrefs = prefs("addressPreferences")
    private val checkoutPrefs = prefs("checkoutPreferences")

    private val repository = UserRepository(
        unused<UserApi>(), unused<UserUpdateApi>(),
        UserPreferences(userPrefs), PhoneVerificationPrefs(prefs("dataPref")),
        AddressPreferences(addressPrefs), AccountPreferences(checkoutPrefs),
        { throw UnsupportedOperationException() }, { throw UnsupportedOperationException() },
        ApiResponseParser(),
    )

    /**
     * phoneValidatedDate, fbId and freeDelivery are null, to check the defaults they are stored
     * as.
     */
    private val user = User(
        id = 15, firstName = "Ana", lastName = "Rojas", email = "ana@example.com",
        phoneValidatedDate = null, phone = "3001234567", referralCode = "ANA15",
        referralCodeBlocked = false, status = true, fbId = null, totalOrders = 4,
        freeDelivery = null, urlPhoto = "http://photo", isSendAdvertising = true,
        totalOrdersDelivered = 3
    )

    @Test
    fun savedUserIsReadBackWithNullsStoredAsDefaults() {
        repository.saveUser(user, shouldUpdatePhoto = true)
        // The nulls come back as empty strings and freeDelivery as FreeDelivery(0, ""). Every
        // other field round-trips unchanged.
        assertEquals(
            user.copy(phoneValidatedDate = "", fbId = "", freeDelivery = User.FreeDelivery(0, "")),
            repository.getUserData()
        )
        // Both flags read true straight after this user is saved.
        assertTrue(repository.isPhoneVerified())
        assertTrue(repository.isAdvertisingEnabled())
    }

    @Test
    fun photoIsKeptWhenTheSaveDoesNotUpdateIt() {
        repository.saveUser(user, shouldUpdatePhoto = true)
        // With shouldUpdatePhoto false, the stored URL stays the earlier one even though the new
        // user carries another.
        repository.saveUser(user.copy(urlPhoto = "http://other"), shouldUpdatePhoto = false)
        assertEquals("http://photo", repository.user.urlPhoto)
    }

    @Test
    fun clearingTheUserWipesTheSessionButKeepsTheSelectedAddress() {
        repository.saveUser(user, shouldUpdatePhoto = true)
        // The token, address and business name are written directly into the files, to check that
        // clearUserInfo wipes values the repository did not set itself.
        userPrefs.edit().putString("authorization", "token").commit()
        addressPrefs.edit().putString("address", "Calle 1").putString("latitude", "4.6")
            .putString("longitude", "-74.0").putInt("city_id", 3).putString("label", "Casa").commit()
        checkoutPrefs.edit().putString("business_name", "ACME").commit()

        repository.clearUserInfo()

        assertFalse(repository.isPhoneVerified())
        // After the clear the user id reads as 0 and the token and business name as empty strings.
        assertEquals(0, repository.userId)
        assertEquals("", UserPreferences(userPrefs).authorization)
        assertEquals("", AccountPreferences(checkoutPrefs).getBusinessName())
        val address = AddressPreferences(addressPrefs)
        assertEquals("Calle 1", address.getAddress())
        assertEquals("4.6", address.getLatitude())
        assertEquals("-74.0", address.getLongitude())
        assertEquals(3, address.getCityId())
        // The address, coordinates and city id survive the clear, but the label is reset to an
        // empty string.
        assertEquals("", address.getLabel())
    }
}
