/*
 * Assembles the phone-login path by hand. A Retrofit client from RetrofitProvider points at
 * BackendStandIn, and LoginRepositoryImpl parses replies with ApiResponseParser and maps them with
 * LoginMapper. Every collaborator that a phone login should not touch is a proxy that throws. The
 * test therefore also shows that loginWithPhone reaches none of those collaborators. Rx schedulers
 * are trampolined inside the test, so stateLoginPhone already holds the result when loginWithPhone
 * returns.
 */
package app.presentation2

import android.content.Context
import app.contracts.DeviceIdProvider
import app.credits.LoginMapper
import app.credits.RelationshipMapper
import app.data.repository.LoginRepositoryImpl
import app.di2.RetrofitProvider
import app.json.ApiResponseParser
import app.network.api2.LoginApi
import app.signing.RequestSigner
import app.state.ExportState
import app.usecases.AddressSelectionProvider
import app.usecases.AnyAddressSelectedChecker
import app.usecases.CitiesWithAddressesUseCase
import app.usecases.ConfigUseCase
import app.usecases.LoginUseCase
import app.usecases.RegisterUseCase
import app.usecases.SessionUseCase
import app.usecases.UserPrivacyPolicyUseCase
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import java.lang.reflect.Proxy

/** J4: a phone login of a number whose PIN was not verified ends in the server's message. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val server = BackendStandIn.start(0)
    /**
     * The same device id goes to RetrofitProvider directly and through the DeviceIdProvider.
     */
    private val retrofit = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
        .createRetrofit(server.url("/api/").toString())
    private val login = LoginRepositoryImpl(
        retrofit.create(LoginApi::class.java), unused(), ApiResponseParser(), RelationshipMapper.singleResponseMapper, LoginMapper()::toLogin
    )

    /**
     * Every method of the proxy throws UnsupportedOperationException carrying the method's name,
     * so an unexpected call names what was reached.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    @After
    fun tearDown() {
        // Resets the Rx plugins, so the trampoline schedulers set in the test do not leak into
        // later tests.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BackendStandIn.stop()
    }

    @Test
    fun unverifiedPhoneShowsTheServerMessage() {
        // The schedulers are swapped here, after the properties were built at construction. They
        // are in place before the view model subscribes.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val viewModel = LoginViewModel(
            LoginUseCase(login, unused(), unused(), {}, RequestSigner()), RegisterUseCase(unused(), unused(), unused(), {}),
            ConfigUseCase(unused(), unused()), SessionUseCase(unused(), unused(), unused()),
            AnyAddressSelectedChecker(unused()), UserPrivacyPolicyUseCase(unused(), unused(), unused(), unused()),
            CitiesWithAddressesUseCase(unused(), unused(), unused()), AddressSelectionProvider(unused(), unused()),
            ApiResponseParser()
        )

        // Logs in with a phone number and country code "57".
        viewModel.loginWithPhone("3001234567", "57")

        // The expected message is the server's text carried through unchanged inside
        // ExportMessageError.
        assertEquals(ExportState.ExportMessageError("The phone number was not verified"),
            viewModel.stateLoginPhone.value?.getContentIfNotHandled())
    }
}
