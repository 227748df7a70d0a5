/*
 * Builds an AddressStore from the scope's SendPinUseCase and ApiResponseParser, with a new
 * MutableLiveData between them that no other instance shares.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.validation.SendPinUseCase
import verifypin.AddressStore

class AddressStoreDefinition : Function2<@ParameterName(name = "\$this\$factory") Scope2, @ParameterName(name = "it") ParametersHolder, AddressStore> {
  override fun invoke(
    `$this$factory`: Scope2,
    it: ParametersHolder
  ): AddressStore = AddressStore(
    `$this$factory`.get<SendPinUseCase>(),
    MutableLiveData(),
    `$this$factory`.get<ApiResponseParser>(),
  )

  companion object {
    // @JvmField makes INSTANCE a static field for Java callers. The class holds no state, so one
    // instance serves all calls.
    @JvmField
    val INSTANCE: AddressStoreDefinition = AddressStoreDefinition()
  }
}
