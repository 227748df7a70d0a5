/*
 * Builds a ConfigProvider from the scope's CitiesUseCase and ConfigUseCase, adding a new
 * MutableLiveData as its third argument.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.ConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.CitiesUseCase
import app.usecases.ConfigUseCase

class NotificationServiceDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, ConfigProvider> {
  /**
   * CitiesUseCase is resolved before ConfigUseCase. A missing type makes the call throw before
   * construction.
   */
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): ConfigProvider = ConfigProvider(
    `$this$single`.get<CitiesUseCase>(),
    `$this$single`.get<ConfigUseCase>(),
    MutableLiveData(),
  )

  companion object {
    @JvmField
    val INSTANCE: NotificationServiceDefinition = NotificationServiceDefinition()
  }
}
