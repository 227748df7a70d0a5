/*
 * Hosts each card-form step fragment in a bare activity and drives its EditText with setText,
 * recording what the fragment reports through its callbacks. The expiry step adds a slash and
 * validates the month and year. The holder name needs more than three letters after trimming. The
 * security code's length follows the card type in FilterViewModel's LiveData, which is loaded into
 * Koin before that fragment is created.
 */
package checkout.payment

import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.account3.FilterViewModel
import app.json.CreditCardType
import com.velrevo.R
import com.velrevo.app.AppController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J14: the expiry and security code steps of the card form check what the user types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class CardInputFragmentsTest {

    /** The card form hosts its steps only in an activity that handles the keyboard's action. */
    class Host : FragmentActivity(), TextView.OnEditorActionListener {
        /**
         * Returning false leaves every keyboard action unhandled, so the host changes nothing the
         * steps do.
         */
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = false
    }

    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun expiryGetsItsSeparatorAndOnlyAValidMonthAndYearPass() {
        val fragment = host(ExpirationDateFragment())
        val results = mutableListOf<Pair<String, Boolean>>()
        // Every text change reports the date and whether it is valid. The intermediate texts also
        // report, which is why only five-character results are compared.
        fragment.onDateChanged = { date, valid -> results += date.toString() to valid }
        val field = fragment.requireView().findViewById<EditText>(R.id.tieExpirationDateCreditCard)!!

        field.setText("12")
        // Two digits typed for the month get the separator appended.
        assertEquals("12/", field.text.toString())
        for (date in listOf("12/30", "13/30", "00/30", "12/41", "12/19")) {
            field.setText(date)
        }
        // 13/30 and 00/30 fail on the month, 12/41 and 12/19 on the year, and only 12/30 passes.
        assertEquals(
            listOf("12/30" to true, "13/30" to false, "00/30" to false, "12/41" to false, "12/19" to false),
            results.filter { it.first.length == 5 }
        )
    }

    @Test
    fun holderNameNeedsMoreThanThreeLettersAfterTrimming() {
        val fragment = host(CardholderNameFragment())
        val results = mutableListOf<Boolean>()
        fragment.onNameChanged = { _, valid -> results += valid }
        val field = fragment.requireView().findViewById<EditText>(R.id.tieNameCreditCard)!!
        // "Ana" has three letters and "  Ana  " trims to the same three, so both fail. "Anna",
        // with four, passes.
        for (name in listOf("Ana", "  Ana  ", "Anna")) field.setText(name)
        assertEquals(listOf(false, false, true), results)
    }

    @Test
    fun securityCodeTakesFourDigitsOnlyForAmericanExpress() {
        val cardType = MutableLiveData<CreditCardType>()
        // The fragment gets its FilterViewModel from Koin, so this module must be loaded before
        // the fragment is created. It shares cardType with the test.
        loadKoinModules(module { viewModel { FilterViewModel(cardType) } })
        val fragment = host(SecurityCodeFragment())
        val field = fragment.requireView().findViewById<EditText>(R.id.tieCodeSecurity)!!

        cardType.value = CreditCardType.AMEX
        // With AMEX the field caps at four digits, so 12345 is cut to 1234.
        field.setText("12345")
        assertEquals("1234", field.text.toString())
        // Switching to VISA cuts the existing text to three digits without any new typing.
        cardType.value = CreditCardType.VISA
        assertEquals("123", field.text.toString())
    }
}
