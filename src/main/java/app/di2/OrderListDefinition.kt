/*
 * Creates a SuggestedProductsHolder from SuggestedProductsInCartDependencies resolved out of the
 * scope and a new MutableLiveData for SuggestedProductsResult, with the holder passed first.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.SuggestedProductsHolder
import app.state.SuggestedProductsResult
import app.usecases.SuggestedProductsInCartDependencies
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object OrderListDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val dependencies = scope.get<SuggestedProductsInCartDependencies>()
        // Created on every invocation, so no two instances share this result holder.
        val liveData = MutableLiveData<SuggestedProductsResult>()
        return SuggestedProductsHolder(liveData, dependencies)
    }
}
