/*
 * Watches the cardholder name field and reports each change through onNameChanged, together with
 * whether the trimmed name is longer than three characters. Views come from Kotlin synthetic
 * accessors and the field's context menu is disabled. The host activity must implement
 * TextView.OnEditorActionListener.
 */
package checkout.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.helpers.TextInputUtils
import com.velrevo.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.android.synthetic.main.fragment_credit_card_name.*

class CardholderNameFragment : Fragment() {

    // Rewritten on every change: true when the edit replaced or removed characters.
    private val hasText: AtomicBoolean = AtomicBoolean(false)

    // Trims before measuring, so "Ann  " is invalid (3) and "Anna" is valid (4); null is invalid.
    private val isValidName: (text: CharSequence?) -> Boolean = {
        it != null && it.trim().isNotEmpty() && it.trim().length > 3
    }

    var onNameChanged: ((CharSequence?, Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_credit_card_name, container, false)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TextInputUtils.disableContextMenu(tieNameCreditCard)

        tieNameCreditCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                hasText.set(before != 0)
                // When a deletion leaves an invalid name, the right drawable is cleared.
                if (hasText.get() && !isValidName(text))
                    TextInputUtils.setDrawableRight(tieNameCreditCard, 0)
                onNameChanged?.invoke(text, isValidName(text))
            }
        })

        // Any host activity that does not implement the editor listener throws.
        activity?.let {
            if (it !is TextView.OnEditorActionListener) throw RuntimeException("$it must implement ContinueListener")
            tieNameCreditCard.setOnEditorActionListener(it as TextView.OnEditorActionListener)
        }

    }
}
