package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.IdentificationViewModel

/**
 * Four resolved dependencies, two new MutableLiveData, then a DocumentTypeViewFunction wrapping a
 * resolved value; all are built fresh each call.
 */
val IdentificationViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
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
