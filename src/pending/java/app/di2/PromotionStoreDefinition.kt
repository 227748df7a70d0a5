/*
 * Builds a RetryTransactionViewModel from a new, empty MutableLiveData and a
 * RetryTransactionParams resolved from the scope, not from the parameters holder.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import pse2.RetryTransactionParams
import app.tracking.RetryTransactionViewModel

class PromotionStoreDefinition : Function2<@ParameterName(name = "\$this\$factory") Scope2, @ParameterName(name = "it") ParametersHolder, RetryTransactionViewModel> {
  /**
   * Values passed in the parameters holder have no effect, so RetryTransactionParams must already
   * be defined in the scope.
   */
  override fun invoke(
    `$this$factory`: Scope2,
    it: ParametersHolder
  ): RetryTransactionViewModel = RetryTransactionViewModel(
    MutableLiveData(),
    `$this$factory`.get<RetryTransactionParams>(),
  )

  companion object {
    @JvmField
    val INSTANCE: PromotionStoreDefinition = PromotionStoreDefinition()
  }
}
