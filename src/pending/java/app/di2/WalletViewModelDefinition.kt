/*
 * Builds an OptionsWhoReceiveViewModel from the scope's OptionsObmeRoRepositories, a new
 * MutableLiveData, and a mapper made on the spot.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.repository.tasks.OptionsObmeRoRepositories
import app.obmero.viewmodel.OptionsWhoReceiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.services.OptionWhoReceivesMapperSource

/**
 * The OptionObmeRoMapper is constructed here instead of being resolved, so each view model gets
 * its own mapper around the scope's OptionWhoReceivesMapperSource.
 */
val WalletViewModelDefinition: Function2<Scope2, ParametersHolder, OptionsWhoReceiveViewModel> = { scope: Scope2, paramsHolder: ParametersHolder ->
    OptionsWhoReceiveViewModel(
        optionsObmeRoRepositories = scope.get(OptionsObmeRoRepositories::class),
        launchLiveData = MutableLiveData(),
        optionObmeRoMapper = OptionObmeRoMapper(dataSource = scope.get(OptionWhoReceivesMapperSource::class))
    )
}
