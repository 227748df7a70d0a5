/*
 * Formats a card expiration date as MM/YY while it is typed and reports it to the host through
 * onDateChanged. onTextChanged records whether the edit removed characters. afterTextChanged reads
 * that flag to either append the separator after the second digit or drop a digit, then passes the
 * text and a validity flag to the callback. The host activity must implement
 * TextView.OnEditorActionListener, which receives the field's editor actions.
 */
package checkout.payment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import com.velrevo.R
import app.ui.helpers.setDrawableRight as setEndIcon
import app.ui.helpers.disableContextMenu as setInputBehavior
import kotlinx.android.synthetic.main.fragment_expiration_date.*
import validation.RegexUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Expiration date input that inserts the month/year separator while the user types.
 */
class ExpirationDateFragment : Fragment() {
    /**
     * Written by onTextChanged and read by afterTextChanged of the same edit, which the
     * TextWatcher contract calls in that order.
     */
    private val deleting = AtomicBoolean(false)

    /**
     * Receives the current text, possibly with the separator added or a digit removed, and true
     * only when it is a complete valid five-character date.
     */
    var onDateChanged: ((StringBuilder, Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_expiration_date, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tieExpirationDateCreditCard.setInputBehavior()
        tieExpirationDateCreditCard.addTextChangedListener(
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { s: Editable? ->
                val isDeleting = deleting.get()
                StringBuilder(s.toString()).let { date ->
                    val size = date.length

                    // If the user deletes, delete the current digit and do not insert the separator
                    when {
                        // Only a two-character text is rewritten. Typing "1" then "2" gives "12",
                        // which becomes "12/". Deleting the separator from "12/" leaves "12",
                        // whose last digit is also removed, giving "1".
                        size == 2 -> {
                            if (isDeleting) date.deleteCharAt(size - 1) else date.insert(size, "/")

                            // setText re-enters this listener with the new text; that pass sees
                            // length 3 or 1, changes nothing and reports the date as not valid.
                            tieExpirationDateCreditCard.setText(date)
                            tieExpirationDateCreditCard.text?.run {
                                tieExpirationDateCreditCard.setSelection(length)
                            }
                        }
                        else -> Unit
                    }

                    onDateChanged?.invoke(date, when (size) {
                        // For "05/27", month 5 is in 1..12 and year 27 is in 20..40, so the result
                        // is true if the RegexUtils check also passes. A non-digit makes
                        // toIntOrNull return null and the result false.
                        5 -> s?.let { ds ->
                            val month = ds.subSequence(0, 2).toString().toIntOrNull()
                            val year = ds.subSequence(3, 5).toString().toIntOrNull()
                            arrayOf(month, year).let { parts ->
                                if (parts.all { it != null }) {
                                    val pattern = ""

                                    parts.filterNotNull().run {
                                        val validDate = first() in 1..12
                                                && RegexUtils.matches(pattern, ds.toString())

                                        // two-digit year between 20 and 40
                                        val extendedYearValidation = get(1) in 20..40

                                        validDate && extendedYearValidation
                                    }
                                } else false
                            }
                        } ?: false
                        else -> false
                    })
                }
            },
            onTextChanged = { _: CharSequence?, _: Int, before: Int, _: Int ->
                deleting.set(before != 0)

                when (deleting.get()) {
                    true -> tieExpirationDateCreditCard.setEndIcon(0)
                    else -> Unit
                }
            }
        )

        activity?.let { fragmentActivity ->
            when (fragmentActivity) {
                is TextView.OnEditorActionListener -> {
                    tieExpirationDateCreditCard.setOnEditorActionListener(fragmentActivity)
                }

                else -> throw RuntimeException("$fragmentActivity must implement ContinueListener")
            }
        }
    }
}
