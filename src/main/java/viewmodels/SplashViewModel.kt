package viewmodels

import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import app.contracts.AccessTokenProvider
import app.contracts.AppVersionService
import app.presentation.applySchedulers
import app.state.ActionResult
import app.state.UpdateResult
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import io.reactivex.Completable
import user.policy.UserPolicyOutdatedException

/**
 * Launch flow of the splash screen: connection check, version validation, privacy policy check and
 * the choice of the first screen.
 *
 * [state] drives the screen (progress, update dialogs, privacy policies, retry panel); [deepLink]
 * carries the navigation: Started opens the marketplace, Stopped goes to country selection.
 */
class SplashViewModel(
    private val connectivityManager: ConnectivityManager,
    private val versionService: AppVersionService,
    private val countryCodeProvider: AccessTokenProvider,
    private val updateUrl: String,
    private val privacyPolicyCheck: () -> Completable,
    private val hasStoredLocation: () -> Boolean,
    val pushState: PushState,
    /** Loads the kept country's config when it is not kept yet; completes at once otherwise. */
    private val loadConfig: () -> Completable = { Completable.complete() },
) : DisposableViewModel() {

    val state = MutableLiveData<UpdateResult?>()
    val deepLink = MutableLiveData<ActionResult?>()

    @Suppress("DEPRECATION")
    fun isOffline(): Boolean = connectivityManager.activeNetworkInfo?.isConnected != true

    /**
     * Still offline: the retry panel shows again. Back online: the flow starts over.
     */
    fun retry() {
        if (isOffline()) {
            state.value = UpdateResult.ErrorReturnResource(R.string.error_no_internet_connection)
        } else {
            fetch()
        }
    }

    /**
     * Only "optional" and "force" ask for an update; any other type goes on with the startup.
     */
    fun fetch() {
        state.value = UpdateResult.Checking
        versionService.getAppVersion(countryCodeProvider.getAccessToken().orEmpty())
            .applySchedulers()
            .subscribe({ response ->
                when (response.data.attributes.type) {
                    "optional" -> state.value = UpdateResult.UpdateOptional(
                        R.string.splash_title_update_app_optional,
                        R.string.splash_description_update_app_optional,
                        updateUrl
                    )
                    "force" -> state.value = UpdateResult.UpdateRequired(
                        R.string.splash_title_update_app_mandatory,
                        R.string.splash_description_update_app_mandatory,
                        updateUrl
                    )
                    else -> continueStartup()
                }
            }, {
                state.value = UpdateResult.ErrorReturnResource(R.string.error_request)
            })
            .also { addDisposable(it) }
    }

    /**
     * The user declined the optional update.
     */
    fun skipUpdate() = continueStartup()

    /**
     * An outdated privacy policy sends the user to accept it (NotRequired); the screen fetches
     * again when that returns. Any other failure of the check does not hold the user back.
     */
    fun continueStartup() {
        privacyPolicyCheck()
            .applySchedulers()
            .subscribe({
                navigate()
            }, { throwable ->
                if (throwable is UserPolicyOutdatedException) {
                    state.value = UpdateResult.NotRequired
                } else {
                    navigate()
                }
            })
            .also { addDisposable(it) }
    }

    /** A returning user goes on once the config is kept; a failed load shows the request error. */
    private fun navigate() {
        if (!hasStoredLocation()) {
            deepLink.value = ActionResult.Stopped
            return
        }
        loadConfig()
            .applySchedulers()
            .subscribe({
                deepLink.value = ActionResult.Started
            }, {
                state.value = UpdateResult.ErrorReturnResource(R.string.error_request)
            })
            .also { addDisposable(it) }
    }
}
