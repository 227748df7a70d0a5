/*
 * Keeps an advertising opt-in choice and a retry count in SavedStateHandle and sends the choice to
 * AdvertisingSettings.activateAdvertising, reporting progress in a ToggleState LiveData. The
 * choice must be stored with saveUserPreference before loadAdvertisingPreferences or
 * toggleAdvertising, because the request reads it when it is built. The request is wrapped by
 * retryCompletableWithUpdatedToken with the use case's token repository.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account2.AdvertisingSettings
import app.auth.retry.retryCompletableWithUpdatedToken
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import uistate.ToggleState

class AdvertisingPreferencesStore(
    private val advertisingStateUI: SavedStateHandle,
    private val advertisingPreferencesUC: AdvertisingSettings,
    private val stateAdvertisingPreferences: MutableLiveData<Boolean>,
    private val stateAdvertisingService: MutableLiveData<ToggleState>,
) : DisposableViewModel() {

    /**
     * Returns 0 when nothing was saved; saveStatusRetry is the only writer in this class.
     */
    val retryCount get() = advertisingStateUI.get<Int>("NUMBER_OF_RETRIES") ?: 0

    /**
     * Returns false when unset, so without a saved choice the request asks for activation with
     * false.
     */
    private val isPreferenceSelected get() = advertisingStateUI.get<Boolean>("PREFERENCE_SELECTED") ?: false

    /** The screen's names for the state above. */
    val preferences get() = advertisingPreferencesUC
    val preferenceEnabled get() = stateAdvertisingPreferences
    val advertisingState get() = stateAdvertisingService
    val balanceNumber get() = retryCount

    fun stateCurrent() = isPreferenceSelected

    fun saveUserPreference(selected: Boolean) = advertisingStateUI.set("PREFERENCE_SELECTED", selected)

    fun saveStatusRetry(retries: Int) = advertisingStateUI.set("NUMBER_OF_RETRIES", retries)

    fun toggleAdvertising() = loadAdvertisingPreferences()

    fun loadAdvertisingPreferences() {
        // Captured once, so the request uses this value, while Success and Error read the stored
        // choice again when the call ends.
        val isAdvertisingActivated = isPreferenceSelected
        val completable = retryCompletableWithUpdatedToken(
            tokenRepository = advertisingPreferencesUC.tokenRepository,
            completable =advertisingPreferencesUC.activateAdvertising(isAdvertisingActivated)
        ).doOnSubscribe { stateAdvertisingService.postValue(ToggleState.Initial) }
        // Initial is posted with postValue on subscription; the results are set with value, which
        // LiveData allows only on the main thread.
        addDisposable(
            completable
                .applySchedulers()
                .subscribe(
                    { stateAdvertisingService.value = ToggleState.Success(isPreferenceSelected) },
                    { stateAdvertisingService.value = ToggleState.Error(isPreferenceSelected) },
                ),
        )
    }
}
