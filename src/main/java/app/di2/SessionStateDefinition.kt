/*
 * Builds a PositiveScoreViewModel from two dependencies resolved from the scope by type plus a new
 * MutableLiveData, giving each instance its own holder.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.orderscore.PositiveScoreViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object SessionStateDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return PositiveScoreViewModel(scope.get(), scope.get(), MutableLiveData())
    }
}
