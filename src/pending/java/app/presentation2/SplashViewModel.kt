/*
 * Drives the splash screen. After SplashNavigationAction picks a path, validatePrivacyPolicy runs
 * and ends in checkAppVersion unless the policy is outdated. viewState carries loading, error,
 * policy and update prompts, while navigationState tells whether navigation by address starts or
 * stops. fetchCountries loads the stored country and then its cities, passing the result to the
 * city handlers. Every subscription here is handed to addDisposable.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.ActionResult
import app.state.SplashState
import app.usecases.AddressSelectionProvider
import app.usecases.AnyAddressSelectedChecker
import app.usecases.CitiesUseCase
import app.usecases.CitiesWithAddressesUseCase
import app.usecases.ConfigUseCase
import app.usecases.CountriesUseCase
import app.usecases.InitialConfigUseCase
import app.usecases.LoginUseCase
import app.usecases.SessionUseCase
import app.usecases.UserPrivacyPolicyUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import user.policy.UserPolicyOutdatedException

class SplashViewModel(
    val initialInfoUC: InitialConfigUseCase,
    val configUC: ConfigUseCase,
    val addressUC: AddressSelectionProvider,
    val myAddressUC: CitiesWithAddressesUseCase,
    val anyAddressSelectedUC: AnyAddressSelectedChecker,
    val userUC: SessionUseCase,
    val loginUserUC: LoginUseCase,
    val countriesUC: CountriesUseCase,
    val citiesUC: CitiesUseCase,
    val userPrivacyPolicyUC: UserPrivacyPolicyUseCase,
    val viewState: MutableLiveData<SplashState>,
    val navigationState: MutableLiveData<ActionResult>,
) : DisposableViewModel() {

    /**
     * Fetches all countries, keeps the one whose id equals the stored country id, and loads that
     * country's cities. On failure, client and other errors show error_request, while server
     * errors show the resource carried by the exception.
     */
    fun fetchCountries() {
        countriesUC
            .getCountries()
            .doOnSubscribe {
                viewState.postValue(SplashState.Loading)
            }
            .applySchedulers()
            .subscribe(
                { countries ->
                    // Cities are loaded only for the country matching the stored country id
                    val country = countries.firstOrNull { it.id == countriesUC.getCountryId() }
                    // When no country has the stored id, no cities are requested, and this method
                    // posts nothing after Loading.
                    country?.also { countryDetail ->
                        citiesUC
                            .getCities(countryDetail.id)
                            .applySchedulers()
                            .subscribe(
                                SplashCitySelectedActionHandler(this, countryDetail),
                                SplashCitySelectedErrorHandler(this)
                            ).also { disposable -> addDisposable(disposable) }
                    }
                },
                { throwable ->
                    when (val exception = throwable.toServiceException()) {
                        is ServiceException.ClientException<*> -> postErrorResource(R.string.error_request, viewState)
                        is ServiceException.ServerException -> viewState.value = SplashState.ErrorResourceReturn(exception.resource)
                        is ServiceException.OtherException -> postErrorResource(R.string.error_request, viewState)
                    }
                }
            )
            .also { disposable -> addDisposable(disposable) }
    }

    /**
     * A stored city id of 0 counts as no city chosen.
     */
    fun hasCities() = citiesUC.getCityId() != 0
    fun navigateByAddress() {
        // Either a non-empty selected address text or a stored city lets navigation start; for
        // example, an empty address with city id 12 still gives Started.
        if (addressUC.selectedAddress.addressText.isNotEmpty() || hasCities()) {
            navigationState.value = ActionResult.Started
        } else {
            // Stopped is set only when the city id reads 0.
            if (citiesUC.getCityId() == 0) {
                navigationState.value = ActionResult.Stopped
            }
        }
    }
    fun validatePrivacyPolicy() {
        // Guests skip the policy check and go directly to the version check.
        if (userUC.isLoggedIn()) {
            userPrivacyPolicyUC.validatePrivacyPolicy(null)
                .applySchedulers()
                .subscribe({
                    checkAppVersion()
                }, { throwable ->
                    if (throwable is UserPolicyOutdatedException) {
                        // An outdated policy stops the flow here, and checkAppVersion is not
                        // called on this path.
                        viewState.value = SplashState.PrivacyPolicyOutdated
                    } else {
                        // Any other failure does not block startup, so the version check still
                        // runs.
                        checkAppVersion()
                    }
                }).also { addDisposable(it) }
        } else {
            checkAppVersion()
        }
    }

    /**
     * Asks for the version status and maps its type string to a prompt, and both update prompts
     * take their URL from configUC. Failures map to errors the same way as in fetchCountries.
     */
    fun checkAppVersion() {
        initialInfoUC
            .validateVersion()
            .applySchedulers()
            .subscribe({ versionDetail ->
                when (versionDetail.type) {
                    "optional" -> {
                        viewState.value = SplashState.OptionalUpdate(
                            titleMessage = R.string.splash_title_update_app_optional,
                            descriptionMessage = R.string.splash_description_update_app_optional,
                            updateUrl = configUC.getUpdateUrl()
                        )
                    }
                    "force" -> {
                        viewState.value = SplashState.RequiredUpdate(
                            titleMessage = R.string.splash_title_update_app_mandatory,
                            descriptionMessage = R.string.splash_description_update_app_mandatory,
                            updateUrl = configUC.getUpdateUrl()
                        )
                    }
                    else -> {
                        // Any type other than "optional" or "force", including an unknown one,
                        // means no update is needed.
                        viewState.value = SplashState.NotRequired
                    }
                }
            }, { throwable ->
                when (val exception = throwable.toServiceException()) {
                    is ServiceException.ClientException<*> -> postErrorResource(R.string.error_request, viewState)
                    is ServiceException.ServerException -> viewState.value = SplashState.ErrorResourceReturn(exception.resource)
                    is ServiceException.OtherException -> postErrorResource(R.string.error_request, viewState)
                }
            }).also { addDisposable(it) }
    }

}
