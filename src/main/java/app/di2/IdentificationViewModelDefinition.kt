/*
 * Koin definition that builds an IdentificationViewModel from four scope-resolved dependencies,
 * two new MutableLiveData instances and a DocumentTypeViewFunction wrapping a fifth.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.IdentificationViewModel

val IdentificationViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    IdentificationViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData(),
        DocumentTypeViewFunction(s.get(null, null))
    )
}
