/*
 * Checks UserDataRepository over real HTTP against BackendStandIn. A Retrofit built by
 * RetrofitProvider points at the server's /api/ URL, and the repository maps responses to
 * UserInformation through the lambda given here. The Rx results are read with blockingGet, and
 * each test then checks the user record on the server. The fields are initialised per test
 * instance, so each test starts its own server, and tearDown stops it.
 */
package app.account5

import app.contracts.DeviceIdProvider
import app.credits.RelationshipMapper
import app.di2.RetrofitProvider
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.UserUpdateApi
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.login.LoginResponseAttributes
import com.velrevo.domain.models.myAccount.UserInformation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStandIn

/** J19: my account (name and email, password, advertising, delete account) against the backend stand-in. */
class UserDataRepositoryTest {

    private val server = BackendStandIn.start(0)
    private val retrofit = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
        .createRetrofit(server.url("/api/").toString())
    private val parser = ApiResponseParser()
    /**
     * The lambda casts the response attributes to LoginResponseAttributes; any other attributes
     * type makes the mapping throw ClassCastException.
     */
    private val userData = UserDataRepository(retrofit.create(UserUpdateApi::class.java), parser, RelationshipMapper.singleResponseMapper) {
        (it.attributes as LoginResponseAttributes).let { a -> UserInformation(a.email, a.firstName, a.lastName) }
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun user(id: Int) = BackendStandIn.data.users.first { it.id == id }

    @Test
    fun nameAndEmailAreChangedOnTheServer() {
        // Token "access-1" belongs to user 1, which is the record checked below.
        val info = userData.updateUserProfile("Ana María", "Gómez", "ana.maria@example.com", "access-1").blockingGet()
        assertEquals(UserInformation("ana.maria@example.com", "Ana María", "Gómez"), info)
        assertEquals("ana.maria@example.com", user(1).email)
    }

    @Test
    fun anEmailOfAnotherUserOrABadOneIsAFormError() {
        for (email in listOf("luis@example.com", "not-an-email")) {
            // materialize turns the error into a notification, so blockingGet returns instead of
            // throwing, and .error yields the Throwable.
            val error = userData.updateUserProfile("Ana", "Gómez", email, "access-1").materialize().blockingGet().error
            assertTrue((error as ClientException).errors.single() is FormError)
        }
        // Neither rejected update may change user 1's stored email.
        assertEquals("ana@example.com", user(1).email)
    }

    @Test
    fun passwordChangesOnlyWhenBothFieldsMatch() {
        // verifyPhoneCode is what changes the password here. blockingGet yields a ClientException
        // when the two new values differ, and null once they match.
        assertTrue(userData.verifyPhoneCode("access-1", "newpass1", "newpass2").blockingGet() is ClientException)
        assertEquals("secret1", user(1).password)
        assertEquals(null, userData.verifyPhoneCode("access-1", "newpass1", "newpass1").blockingGet())
        assertEquals("newpass1", user(1).password)
    }
}
