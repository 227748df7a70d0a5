/*
 * Builds MenuViewModel entirely from recording proxies, which append each called method's name to
 * one shared list and return null. Logout is checked through that list and through
 * menuStatesLiveData. Credit failures are checked by feeding throwables straight into a
 * CouponErrorConsumer bound to the view model and reading which string resource ends up in the
 * menu state.
 */
package app.presentation2

import app.data.contracts.UserSession
import app.usecases.ConfigUseCase
import app.usecases.CreditsDependencies
import app.usecases.SessionUseCase
import com.velrevo.R
import com.velrevo.data.models.myaccount.MenuStates
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * J5 side menu: logging out clears the session and tells the screen, and a failed credits request
 * shows the server's message for a server error and the credits message otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {

    private val calls = mutableListOf<String>()

    /**
     * All proxies share calls, so a single list shows every collaborator method the view model
     * invoked. Every method returns null whatever its declared type.
     */
    private inline fun <reified T> recording(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> calls += method.name; null } as T

    private val viewModel = MenuViewModel(
        CreditsDependencies(recording(), recording(), recording(), recording()) {},
        SessionUseCase(recording<UserSession>(), recording(), recording()),
        ConfigUseCase(recording(), recording())
    )

    @Test
    fun logoutClearsTheSessionAndTellsTheScreen() {
        viewModel.onLogoutClick()

        assertTrue("clearUserInfo" in calls)
        assertEquals(MenuStates.Logout, viewModel.menuStatesLiveData.value)
    }

    @Test
    fun failedCreditsRequestPicksItsMessage() {
        // The consumer writes its result into the view model it was given, so the state is read
        // back from viewModel.
        val consumer = CouponErrorConsumer<Throwable>(viewModel)

        // An HTTP 500 with an empty body maps to error_http_default.
        consumer.accept(HttpException(Response.error<Any>(500, "".toResponseBody())))
        assertEquals(R.string.error_http_default, (viewModel.menuStatesLiveData.value as MenuStates.ErrorServiceResource).resource)

        // A non-HTTP failure such as IOException maps to error_request_coupons instead.
        consumer.accept(IOException("offline"))
        assertEquals(R.string.error_request_coupons, (viewModel.menuStatesLiveData.value as MenuStates.ErrorServiceResource).resource)
    }
}
