/*
 * Builds an AdvertisingPreferencesStore from a SavedStateHandle the caller supplies, the scope's
 * AdvertisingSettings, and two separate new MutableLiveData holders.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account2.AdvertisingSettings
import app.account.viewmodels.AdvertisingPreferencesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * The handle is read from the first passed parameter by position, so it has to be passed first
 * when this definition is resolved.
 */
val SupportViewModelDefinition: Function2<Scope2, ParametersHolder, AdvertisingPreferencesStore> = { scope: Scope2, paramsHolder: ParametersHolder ->
    val savedStateHandle = paramsHolder.component1<SavedStateHandle>()

    AdvertisingPreferencesStore(
        advertisingStateUI = savedStateHandle,
        advertisingPreferencesUC = scope.get(AdvertisingSettings::class),
        stateAdvertisingPreferences = MutableLiveData(),
        stateAdvertisingService = MutableLiveData()
    )
}
