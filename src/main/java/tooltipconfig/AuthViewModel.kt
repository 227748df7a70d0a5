/*
 * Runs two independent requests on the io scheduler and delivers their results on the main thread,
 * handing each subscription to addDisposable. Both error handlers are empty, so a failure leaves
 * the LiveData untouched and observers see nothing.
 */
package tooltipconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contracts.AuthTokenStore
import app.remote.DriverAuthRepository
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Signs the device in to the drivers' live positions and follows one driver: mapActions fires once
 * signed in, mapCamera carries each position of the driver as (latitude, longitude) texts.
 */
class AuthViewModel(
    private val driverAuthRepository: DriverAuthRepository,
    private val tokenStore: AuthTokenStore
) : DisposableViewModel() {

    private val _mapActions = MutableLiveData<Unit>()
    val mapActions: LiveData<Unit> = _mapActions

    private val _mapCamera = MutableLiveData<Pair<String, String>>()
    val mapCamera: LiveData<Pair<String, String>> = _mapCamera

    /**
     * Works in two steps: the auth token, read at call time, fetches an authentication, and that
     * authentication's token then registers the device. mapActions is set to Unit when the
     * registration reports completion, not when the fetch returns.
     */
    fun authenticate() {
        addDisposable(
            driverAuthRepository.fetchFirebaseAuthentication(tokenStore.getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ authentication ->
                    driverAuthRepository.registerDevice(authentication.token)
                        .addOnCompleteListener { _mapActions.value = Unit }
                }, {})
        )
    }

    /**
     * Each emitted driver replaces the pair; lat and lng are passed through toString without
     * formatting.
     */
    fun getDriver(vehicleId: Long) {
        addDisposable(
            driverAuthRepository.getDriver(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ driver -> _mapCamera.value = driver.lat.toString() to driver.lng.toString() }, {})
        )
    }
}
