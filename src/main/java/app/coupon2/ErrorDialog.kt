/*
 * Non-cancelable bottom sheet warning that a coupon will be lost, with continue and cancel
 * buttons. The five-argument show stores the coupon code and name and wraps both callbacks so each
 * first dismisses the sheet. onCreate then fills the image and texts, putting the stored name into
 * the title.
 */
package app.coupon2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bottomsheet.ImageFullButtonsBottomSheet
import dialogs.PrizeDialogFragment
import com.velrevo.R

class ErrorDialog : ImageFullButtonsBottomSheet() {
    private var couponCode: String? = null
    private var couponName: String? = null

    companion object {
        private val TAG = PrizeDialogFragment::class.java.canonicalName
    }

    /**
     * Shows the sheet only when both coupon values are set; the overload below calls the
     * superclass show directly instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (couponCode != null && couponName != null)
            super.show(manager, tag)
    }

    fun show(fragmentManager: FragmentManager, couponCode: String?, couponName: String?, primaryAction: (() -> Unit)?, secondaryAction: (() -> Unit)?) {
        this.couponCode = couponCode
        this.couponName = couponName
        // Either action may be null, in which case its button only dismisses the sheet.
        this.onPrimaryClick = {
            dismiss()
            primaryAction?.invoke()
        }
        this.onSecondaryClick = {
            dismiss()
            secondaryAction?.invoke()
        }
        super.show(fragmentManager, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        image = context.getDrawable(R.drawable.ic_alert_prize)
        title = getString(R.string.help_center_edit_payment_method_title_lose_coupon, couponName)
        description = getString(R.string.help_center_edit_payment_method_description_lose_coupon)
        primaryText = getString(R.string.help_center_edit_payment_method_btn_continue_without_coupon)
        secondaryText = getString(R.string.btn_cancel)
        // Back presses and outside taps cannot close the sheet, so closing goes through the button
        // callbacks.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
