package checkout.payment

import android.text.InputFilter
import androidx.lifecycle.Observer
import app.json.CreditCardType
import kotlinx.android.synthetic.main.fragment_code_security.*

/**
 * Limits the security code length according to the card type.
 */
class SecurityCodeObserver(private val fragment: SecurityCodeFragment) : Observer<CreditCardType?> {
    override fun onChanged(t: CreditCardType?) {
        when (t) {
            CreditCardType.AMEX -> fragment.tieCodeSecurity.filters = arrayOf(InputFilter.LengthFilter(4))
            else -> fragment.tieCodeSecurity.filters = arrayOf(InputFilter.LengthFilter(3))
        }

        // setting the text again applies the new length filter to it
        val s: String = fragment.tieCodeSecurity.text.toString()
        fragment.tieCodeSecurity.setText(s)
        fragment.tieCodeSecurity.setSelection(fragment.tieCodeSecurity.text.toString().length)
    }
}
