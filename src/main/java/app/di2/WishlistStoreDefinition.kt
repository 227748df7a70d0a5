/*
 * Builds a WishlistViewModel from a new MutableLiveData and the scope's
 * DetailTransactionPseUseCase, in that argument order.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.WishlistViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.DetailTransactionPseUseCase

class WishlistStoreDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, WishlistViewModel> {
  /**
   * Only the single scope lookup can fail, and the parameters holder is not read.
   */
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): WishlistViewModel = WishlistViewModel(
    MutableLiveData(),
    `$this$single`.get<DetailTransactionPseUseCase>(),
  )

  companion object {
    // One shared, stateless INSTANCE, which Java code sees as a static field.
    @JvmField
    val INSTANCE: WishlistStoreDefinition = WishlistStoreDefinition()
  }
}
