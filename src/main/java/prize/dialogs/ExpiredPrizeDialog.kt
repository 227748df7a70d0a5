/*
 * Shows a bottom sheet that warns a prize has expired and names its type, read from the fragment
 * arguments. showExpiredPrize stores the type string in the arguments and the confirm action in
 * onPrimaryClick, then calls the base show. onCreate later fills in the image, the texts and the
 * single button from those arguments. The overridden show displays the sheet only when the stored
 * string maps to a prize type.
 */
package prize.dialogs

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.bottomsheet.ImageFullButtonsBottomSheet
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toPrizeType
import com.velrevo.domain.models.jalvoDex.toText

class ExpiredPrizeDialog : ImageFullButtonsBottomSheet() {
    // Kept in the arguments, so a sheet made again after a rotation or a process restore has it.
    private val prizeType: PrizeType?
        get() = arguments?.getString("expiredPrizeType")?.toPrizeType()

    /**
     * showExpiredPrize calls super.show directly, so this null check applies only to callers that
     * go through show.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prizeType?.let { super.show(manager, tag) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prizeTypeText = prizeType?.toText(requireContext())

        image = requireContext().getDrawable(R.drawable.ic_alert_prize)
        title = getString(R.string.campaign_shopping_cart_prize_expired_alert_title)
        description = getString(
            R.string.campaign_shopping_cart_prize_expired_alert_description,
            prizeTypeText
        )
        primaryText = getString(R.string.btn_understand)
        termsVisible = false
        // A sheet made again has lost the caller's confirm action; its button still closes it.
        onPrimaryClick = onPrimaryClick ?: { dismiss() }
    }

    fun showExpiredPrize(
        fragmentManager: FragmentManager,
        expiredPrizeType: String?,
        onConfirm: (() -> Unit)?
    ) {
        // This is stored before the base show runs, so onCreate can read the type when it builds
        // the description.
        arguments = bundleOf("expiredPrizeType" to expiredPrizeType)
        // Dismisses the sheet first and then runs the caller's confirm action, if one was given.
        onPrimaryClick = {
            dismiss()
            onConfirm?.invoke()
        }
        super.show(fragmentManager, TAG)
    }

    companion object {
        val TAG: String? = ExpiredPrizeDialog::class.java.canonicalName
    }
}
