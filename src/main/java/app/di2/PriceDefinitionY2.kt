package app.di2

import app.usecases.StoresUseCase
import storeselection.MisaVoDeps
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MisaVoDeps; the comparator is the AddressTypeTracker object itself rather than a
 * Koin binding.
 */
object PriceDefinitionY2 : Function2<Scope, ParametersHolder, MisaVoDeps> {
    override fun invoke(scope: Scope, params: ParametersHolder): MisaVoDeps {
        val addressTypeTracker = CoverageCheckFunction
        val lookupComparator = addressTypeTracker
        return MisaVoDeps(
            storeUC = scope.get<StoresUseCase>(),
            haveCoverageInAddress = { stores -> lookupComparator(stores) }
        )
    }
}
