/*
 * Builds a LegalBannerViewModel from the scope's ConfigUseCase and SessionUseCase, and passes a
 * new MutableLiveData as _showLegalBannerLiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.LegalBannerViewModel
import app.usecases.ConfigUseCase
import app.usecases.SessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * The LiveData is created on each run and is not taken from the scope.
 */
val SettingsViewModelDefinition2: Function2<Scope2, ParametersHolder, LegalBannerViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        LegalBannerViewModel(configUC = scope.get(ConfigUseCase::class),
            userUC = scope.get(SessionUseCase::class),
            _showLegalBannerLiveData = MutableLiveData())
}
