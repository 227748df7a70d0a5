/*
 * Handles a click on the next button of the reasons screen. When "other" is checked, it validates
 * the typed reason's trimmed length and sets or clears the error on its text layout. Only if that
 * passes does it build a bundle with the reason plus the order, zone, coordinates and delivery
 * amount it received, and navigate to the delivery-times screen.
 */
package app.help

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.velrevo.R
import com.velrevo.presentation.views.fragments.helpcenter.ReasonsChangeDeliveryTimeFragment
import kotlinx.android.synthetic.main.fragment_reasons_change_delivery_time.*
import io.reactivex.functions.Consumer as d_2

class ReasonsSubmitClickConsumer(
    private val fragment: ReasonsChangeDeliveryTimeFragment,
) : d_2<Unit> {

    override fun accept(it: Unit) {

        var isValidateFields = true

        // For example, 19 trimmed characters fail the minimum, 101 fail the maximum, and 20 to 100
        // pass and clear any earlier error.
        if (fragment.rgrpReasons.checkedRadioButtonId == R.id.rbtnReasonOther) {
            // A missing text counts as "null", as in the original length check
            if (fragment.tieReasonObligatory.text?.trim().toString().length < MIN_LENGTH_OBLIGATORY) {
                fragment.tilReasonOther.isErrorEnabled = true
                fragment.tilReasonOther.error = fragment.getString(
                    R.string.error_reason_obligatory_minimum, MIN_LENGTH_OBLIGATORY
                )
                isValidateFields = false
            } else if (fragment.tieReasonObligatory.text?.trim().toString().length > MAX_LENGTH_OBLIGATORY) {
                fragment.tilReasonOther.isErrorEnabled = true
                fragment.tilReasonOther.error = fragment.getString(
                    R.string.error_reason_obligatory_maximum, MAX_LENGTH_OBLIGATORY
                )
                isValidateFields = false
            } else {
                fragment.tilReasonOther.isErrorEnabled = false
                fragment.tilReasonOther.error = null
            }
        }

        if (isValidateFields) {
            // Any other checked id, including -1 when nothing is checked, sends an empty reason;
            // the "other" text is sent untrimmed although its trimmed length was checked.
            val reason: String = when (fragment.rgrpReasons.checkedRadioButtonId) {
                R.id.rbtnReasonOther -> fragment.tieReasonObligatory.text.toString()
                R.id.rbtnThereIsNoOneToReceive -> fragment.rbtnThereIsNoOneToReceive.text.toString()
                R.id.rbtnWrongSchedule -> fragment.rbtnWrongSchedule.text.toString()
                else -> ""
            }

            val args = bundleOf("reason" to reason)
            // Bundle.getLong and getDouble already return 0 for a missing key, so these fallbacks
            // only matter when arguments is null, while getString's fallback also covers a missing
            // key.
            args.putLong("orderId", fragment.arguments?.getLong("orderId") ?: 0L)
            args.putLong("zoneId", fragment.arguments?.getLong("zoneId") ?: 0L)
            args.putString("latitude", fragment.arguments?.getString("latitude") ?: "")
            args.putString("longitude", fragment.arguments?.getString("longitude") ?: "")
            args.putDouble("deliveryAmount", fragment.arguments?.getDouble("deliveryAmount") ?: 0.0)

            // If the view has already been destroyed, view is null and no navigation happens.
            fragment.view?.run {
                findNavController().navigate(
                    R.id.action_reasonsChangeDeliveryTimeFragment_to_helpCenterDeliveryTimesFragment, args
                )
            }
        }
    }

    /**
     * Inclusive bounds on the trimmed length of the "other" reason; the same numbers fill the
     * error messages.
     */
    private companion object {
        const val MIN_LENGTH_OBLIGATORY = 20
        const val MAX_LENGTH_OBLIGATORY = 100
    }
}
