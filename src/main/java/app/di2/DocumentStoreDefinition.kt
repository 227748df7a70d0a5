/*
 * Builds an OrderStore2 from the scope's VerifyPinUseCase and a new, empty MutableLiveData that no
 * other instance shares.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.validation.VerifyPinUseCase
import verifypin.OrderStore2

class DocumentStoreDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, OrderStore2> {
  /**
   * The parameters holder is not read, so the single scope lookup is the only step that can fail.
   */
  override fun invoke(`$this$single`: Scope2, it: ParametersHolder): OrderStore2 = OrderStore2(
    `$this$single`.get<VerifyPinUseCase>(),
    MutableLiveData(),
  )

  companion object {
    @JvmField
    val INSTANCE: DocumentStoreDefinition = DocumentStoreDefinition()
  }
}
