/*
 * Builds a NotificationViewModel from two scope-resolved dependencies with a fresh MutableLiveData
 * between them, so each instance starts with its own empty holder.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import tooltipconfig.NotificationViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object NotificationDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return NotificationViewModel(scope.get(), MutableLiveData(), scope.get())
    }
}
