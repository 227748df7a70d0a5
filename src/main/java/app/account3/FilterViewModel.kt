/*
 * Keeps the credit card type LiveData passed in and exposes that same instance as cardType.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.json.CreditCardType

internal class FilterViewModel(_typeCreditCardState: MutableLiveData<CreditCardType>) : ViewModel() {
    val cardType = _typeCreditCardState
}
