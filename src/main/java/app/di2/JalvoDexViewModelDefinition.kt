package app.di2

import androidx.lifecycle.MutableLiveData
import jalvodex.ConfigRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.prizes.JalvoDexViewModel

/**
 * Resuelve, en el contexto de [scope], las dependencias y devuelve una nueva instancia de
 * [JalvoDexViewModel].
 *
 * Dependencias:
 *  * [config.ConfigRepository]
 */
object JalvoDexViewModelDefinition : Function2<Scope, ParametersHolder, JalvoDexViewModel> {
    
    /**
     * Four new LiveData holders are created on every call, so view model instances never share
     * observable state; only the config repository comes from scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): JalvoDexViewModel {
        val d1 = scope.get<ConfigRepository>()
        return JalvoDexViewModel(d1, MutableLiveData(), MutableLiveData(), MutableLiveData(), MutableLiveData())
    }
}
