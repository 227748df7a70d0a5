/*
 * Supplies an AddressCoverageViewModel built from two scope lookups, with no LiveData or other
 * state created here.
 */
package app.di2

import app.addresses.AddressCoverageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import storeselection.MisaVoDeps
import storeselection.AddressSelectionUseCase

/**
 * Builds AddressCoverageViewModel from MisaVoDeps and AddressSelectionUseCase. The
 * parameters holder is not used.
 */
class CouponServiceDefinition : Function2<@ParameterName(name = "\$this\$single") Scope2, @ParameterName(name = "it") ParametersHolder, AddressCoverageViewModel> {
  /**
   * MisaVoDeps is resolved before AddressSelectionUseCase. If either is missing from the scope,
   * the call throws and nothing is constructed.
   */
  override fun invoke(
    `$this$single`: Scope2,
    it: ParametersHolder
  ): AddressCoverageViewModel = AddressCoverageViewModel(
    `$this$single`.get<MisaVoDeps>(),
    `$this$single`.get<AddressSelectionUseCase>(),
  )

  companion object {
    @JvmField
    val INSTANCE: CouponServiceDefinition = CouponServiceDefinition()
  }
}
