/*
 * Creates an ArticleState from EditPaymentMethodDependencies resolved out of the scope and a
 * fresh, empty MutableLiveData for EditPaymentMethodState; the definition arguments are never
 * read.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.EditPaymentMethodViewModel as ArticleState
import app.checkout.usecases.EditPaymentMethodDependencies
import app.helpcenter.state.EditPaymentMethodState
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object ArticleStateDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val dependencies = scope.get<EditPaymentMethodDependencies>()
        // A new holder on every invocation, so no two instances share this state.
        val liveData = MutableLiveData<EditPaymentMethodState>()
        return ArticleState(liveData, dependencies)
    }
}
