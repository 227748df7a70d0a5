/*
 * Reformats a card number field into groups of four digits separated by spaces as the user types,
 * detects the card brand, and reports number, brand, a length and validity through
 * onNumberChanged. The TextWatcher does all of the work. It strips separators and calls
 * detectCardBrand, which reads the country code from countryViewModel, and isValidNumber. It then
 * rewrites the text and relies on lastFormatted to ignore the change that its own rewrite
 * triggers. The binding exists only between onCreateView and onDestroyView, and the host activity
 * must implement TextView.OnEditorActionListener.
 */
package checkout.payment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.account3.IdentificationViewModel
import app.di.viewmodel.injectViewModel as getOwnerViewModel
import app.json.CreditCardType
import app.ui.helpers.disableContextMenu
import app.ui.helpers.setDrawableRight
import com.velrevo.R
import com.velrevo.databinding.FragmentCreditCardNumberBinding
import java.util.regex.Pattern

class CardNumberFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses elsewhere hold only while
     * the view exists.
     */
    var binding: FragmentCreditCardNumberBinding? = null

    /**
     * Resolved on the first detectCardBrand call; its countryCode turns the country-only brand
     * checks on or off.
     */
    private val countryViewModel: IdentificationViewModel by lazy { getOwnerViewModel(null, IdentificationViewModel::class, null) }

    /**
     * Formatted length after the previous handled change; a drop below it means the user deleted
     * characters.
     */
    private var previousLength: Int = 0

    /**
     * Receives the number without spaces, commas or dots, the detected brand, the formatted length
     * minus one, and the result of isValidNumber.
     */
    var onNumberChanged: ((String, CreditCardType, Int, Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_credit_card_number, container, false)

        binding = FragmentCreditCardNumberBinding.bind(v)

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tieNumberCreditCard.disableContextMenu()

        binding!!.tieNumberCreditCard.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                // Removes only spaces, commas and dots; any other non-digit character stays and
                // keeps the brand patterns from matching.
                val sinEspacios = text.toString().replace(" ", "").replace(",", "").replace(".", "")
                // text.length counts the formatting spaces, so detection starts at five
                // characters; e.g. "4111 1" passes this test, but the Visa pattern needs seven
                // digits, so the brand stays DEFAULT until "4111 111".
                val cardType = if (text.length > 4) detectCardBrand(sinEspacios) else CreditCardType.DEFAULT
                // Skip the change made by the reformatting below
                if (text.toString() != lastFormatted) {
                    // Unlike sinEspacios, this drops every non-digit before regrouping.
                    val digits = Regex("[^\\d]").replace(text.toString(), "")
                    if (digits.length <= 22) {
                        // Groups the digits in blocks of four
                        val stringBuilder = StringBuilder()
                        // A space goes before each index divisible by four except zero, e.g.
                        // "411111111" becomes "4111 1111 1".
                        for (i in 0 until digits.length) {
                            if (i % 4 == 0 && i > 0) {
                                stringBuilder.append(" ")
                            }
                            stringBuilder.append(digits[i])
                        }
                        // Stored before the replace below, so the nested afterTextChanged call
                        // that the replace triggers sees equal text and does nothing.
                        lastFormatted = stringBuilder.toString()
                        // The filters are reset and then chosen by brand before the replace, so
                        // the LengthFilter also caps the rewritten text.
                        text.filters = arrayOf<InputFilter>()
                        // Maximum length of the formatted number for each card type
                        text.filters = when (cardType.ordinal) {
                            // Only ordinal 2 gets 18; every other ordinal gets 19, which fits 16
                            // digits plus three spaces.
                            0 -> arrayOf(InputFilter.LengthFilter(19))
                            1 -> arrayOf(InputFilter.LengthFilter(19))
                            2 -> arrayOf(InputFilter.LengthFilter(18))
                            3 -> arrayOf(InputFilter.LengthFilter(19))
                            4 -> arrayOf(InputFilter.LengthFilter(19))
                            5 -> arrayOf(InputFilter.LengthFilter(19))
                            else -> arrayOf(InputFilter.LengthFilter(19))
                        }
                    }
                    // Replacing the whole content re-enters afterTextChanged, which the
                    // lastFormatted check ignores.
                    text.replace(0, text.length, lastFormatted, 0, lastFormatted.length)
                    // Brand and validity come from the text before regrouping, but the length
                    // comes after it, e.g. 18 for a 16-digit number shown as 19 characters.
                    onNumberChanged?.invoke(sinEspacios, cardType, text.length - 1, isValidNumber(sinEspacios))
                    // Clears the error state while the user is deleting
                    if (previousLength > text.length) {
                        binding!!.tilNumberCreditCard.isErrorEnabled = false
                        binding!!.tieNumberCreditCard.setDrawableRight(0)
                    }
                    previousLength = text.length
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        // Editor actions from the number field go to the host activity, and any other host throws.
        activity?.let {
            if (it !is TextView.OnEditorActionListener) throw RuntimeException("$it must implement ContinueListener")
            binding!!.tieNumberCreditCard.setOnEditorActionListener(it as TextView.OnEditorActionListener)
        }
    }

    /**
     * Text last written by the watcher; any change that produces different text is reformatted.
     */
    private var lastFormatted: String = ""

    /**
     * The country-specific brands are checked first, so in "br" ELO wins for prefixes that the
     * Visa or Discover patterns would also match, such as some numbers starting with 4 or 65.
     */
    private fun detectCardBrand(number: String): CreditCardType =
        when {
            countryViewModel.countryCode == "co" && Pattern.matches("^5(?:90712)[0-9]{2,}$", number) -> CreditCardType.CODENSA

            countryViewModel.countryCode == "br" &&
                    Pattern.matches(
                        "^(50(67(0[78]|1[5789]|2[012456789]|3[0123459]|4[0-7]|53|7[4-8])|9(0(0[0-9]|1[34]|2[0134567]|3[0359]|4[01235678]|5[01456789]|6[012356789]|7[013]|8[1234789]|9[1379])|1(0[34568]|4[6-9]|5[1-8]|8[36789])|2(2[02]|5[79]|6[0-9]|7[12345689]|8[023456789]|9[1-3])|3(0[78]|5[78])|4(0[7-9]|1[012456789]|2[02]|5[7-9]|6[0123457]|8[45])|55[01]|636|7(2[3-8]|3[12]|6[5-9])))|4(0117[89]|3(1274|8935)|5(1416|7(393|63[12])))|6(27780|36368|5(0(0(3[1258]|4[026]|7[78])|4(06|1[0234]|2[2-9]|3[045689]|8[5-9]|9[0-9])|5(0[01346789]|1[012456789]|2[0-9]|3[0178]|5[2-9]|6[0123567]|7[7-9]|8[01346789]|9[1-8])|72[0-7]|9(0[1-9]|1[0-9]|2[0128]|3[89]|4[6-9]|5[01578]|6[2-9]|7[01]))|1(6(5[236789]|6[025678]|7[01456789]|88)|700)|50(0[01356789]|1[2568]|3[67]|5[1267]))))[0-9]+$",
                        number) -> CreditCardType.ELO

            // Each generic pattern needs at least seven digits in all, so shorter input falls
            // through to DEFAULT.
            Pattern.matches("^4[0-9]{6,}$", number) -> CreditCardType.VISA

            Pattern.matches("^5[1-5][0-9]{5,}$", number) -> CreditCardType.MASTERCARD

            Pattern.matches("^3[47][0-9]{5,}$", number) -> CreditCardType.AMEX

            Pattern.matches("^6(?:011|5[0-9]{2})[0-9]{3,}$", number) -> CreditCardType.DISCOVER

            else -> CreditCardType.DEFAULT
        }

    /**
     * A number is valid only when its detected brand has the expected length: 15 digits for AMEX
     * and 16 for the others. DEFAULT is never valid, and a 15-digit Visa returns false.
     */
    private fun isValidNumber(number: String): Boolean {
        val type = detectCardBrand(number)
        return number.isNotEmpty() && number.length > 3 &&
                (type == CreditCardType.VISA && number.length == 16
                        || type == CreditCardType.MASTERCARD && number.length == 16
                        || type == CreditCardType.AMEX && number.length == 15
                        || type == CreditCardType.DISCOVER && number.length == 16
                        || type == CreditCardType.CODENSA && number.length == 16
                        || type == CreditCardType.ELO && number.length == 16)
    }
}
