/*
 * Koin definition that builds a BillingViewModel from three scope-resolved dependencies plus a
 * DocumentTypeViewFunction wrapping a fourth.
 */
package app.di2

import app.account3.BillingViewModel

val BillingViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    BillingViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        DocumentTypeViewFunction(s.get(null, null))
    )
}
