/*
 * Koin definition that builds a SponsoredProductsViewModel from a resolved dependency, a new
 * MutableLiveData, and a SponsoredProductMapper2 wrapping another resolved value.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.SponsoredProductsViewModel

val SponsoredProductsViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    SponsoredProductsViewModel(
        s.get(null, null),
        MutableLiveData(),
        SponsoredProductMapper2(s.get(null, null))
    )
}
