/*
 * Checks the offline and update outcomes that SplashViewModel publishes in state. setUp swaps the
 * Rx io and main-thread schedulers for trampoline, so fetch and retry finish before they return
 * and state.value can be read at once; tearDown resets the plugins for the tests that follow.
 * viewModel builds the view model with a version service whose response carries the given update
 * type, "force" or "optional", and with the URL each update result is expected to carry.
 */
package viewmodels

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import app.contracts.AccessTokenProvider
import app.contracts.AppVersionService
import app.state.UpdateResult
import com.velrevo.R
import com.velrevo.data.models.common.ObjectResponseApiV3
import com.velrevo.data.models.common.ServerResponseApiV3Single
import com.velrevo.data.models.splash.VersionResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's ConnectivityManager, whose active network the offline test clears through
     * shadowOf.
     */
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Both the init handler and the later main-thread handler are replaced, since the init
        // handler has no effect once AndroidSchedulers.mainThread() has already been initialised.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun viewModel(type: String) = SplashViewModel(
        connectivityManager = connectivity,
        versionService = object : AppVersionService {
            // Every call returns the same VersionResponse; its third field is the update type
            // under test.
            override fun getAppVersion(countryCode: String) = Single.just(
                ServerResponseApiV3Single(ObjectResponseApiV3<VersionResponse, Any>("version", "1", VersionResponse("t", "m", type), null), null)
            )
            override fun getFirstAccessApp() = false
            override fun setFirstAccessApp(isFirstTime: Boolean) {}
        },
        countryCodeProvider = object : AccessTokenProvider { override fun getAccessToken() = "CO" },
        updateUrl = "https://example.org/app",
        privacyPolicyCheck = { Completable.complete() },
        hasStoredLocation = { false },
        pushState = PushState(PushPreferences(context.getSharedPreferences("push", Context.MODE_PRIVATE)))
    )

    @Test
    fun offlineRetryShowsTheRetryPanel() {
        // setActiveNetworkInfo is deprecated; null leaves no active network, so isOffline answers
        // true.
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val vm = viewModel("optional")
        assertEquals(true, vm.isOffline())
        vm.retry()
        // With no network, retry publishes the no-connection error resource as state.
        assertEquals(UpdateResult.ErrorReturnResource(R.string.error_no_internet_connection), vm.state.value)
    }

    @Test
    fun forcedAndOptionalUpdatesGiveTheirOwnDialogs() {
        // "force" gives UpdateRequired with the mandatory title and description and the URL passed
        // in as updateUrl; "optional" gives UpdateOptional with its own strings.
        val forced = viewModel("force").apply { fetch() }
        assertEquals(
            UpdateResult.UpdateRequired(R.string.splash_title_update_app_mandatory, R.string.splash_description_update_app_mandatory, "https://example.org/app"),
            forced.state.value
        )
        val optional = viewModel("optional").apply { fetch() }
        assertEquals(
            UpdateResult.UpdateOptional(R.string.splash_title_update_app_optional, R.string.splash_description_update_app_optional, "https://example.org/app"),
            optional.state.value
        )
    }
}
