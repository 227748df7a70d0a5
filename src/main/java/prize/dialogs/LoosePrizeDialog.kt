/*
 * Shows a bottom sheet that warns the user is about to lose a prize. The title holds the prize
 * type and name, and the sheet has a continue button, a cancel button and a visible terms link.
 * showLoosePrize puts the name and type strings into the arguments and wraps each of the three
 * caller callbacks so that it dismisses the sheet first, then calls the base show. onCreate builds
 * the texts from the arguments. The overridden show displays the sheet only when both a prize type
 * and a name are present.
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

class LoosePrizeDialog : ImageFullButtonsBottomSheet() {
    // Kept in the arguments, so a sheet made again after a rotation or a process restore has them.
    private val prizeType: PrizeType?
        get() = arguments?.getString("loosePrizeType")?.toPrizeType()
    private val prizeName: String?
        get() = arguments?.getString("loosePrizeName")

    /**
     * This needs both values. showLoosePrize calls super.show directly, so it does not go through
     * this check.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        prizeType?.let { _ ->
            prizeName?.let { _ ->
                super.show(manager, tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val prizeTypeText = prizeType?.toText(requireContext())

        image = requireContext().getDrawable(R.drawable.ic_alert_prize)
        // The title format takes the localized type text first and the prize name second.
        title = getString(
            R.string.campaign_shopping_cart_alert_loose_prize_title,
            prizeTypeText,
            prizeName
        )
        description = getString(R.string.campaign_shopping_cart_alert_loose_prize_description)
        primaryText = getString(R.string.btn_continue)
        secondaryText = getString(R.string.btn_cancel)
        termsVisible = true
        // A sheet made again has lost the caller's actions; each of its buttons still closes it.
        onPrimaryClick = onPrimaryClick ?: { dismiss() }
        onSecondaryClick = onSecondaryClick ?: { dismiss() }
        onTermsClick = onTermsClick ?: { dismiss() }
    }

    fun showLoosePrize(
        fragmentManager: FragmentManager,
        loosePrizeName: String?,
        loosePrizeType: String?,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?,
        onDismiss: (() -> Unit)?
    ) {
        // Set before super.show so onCreate can build the title from them.
        arguments = bundleOf("loosePrizeName" to loosePrizeName, "loosePrizeType" to loosePrizeType)
        onPrimaryClick = {
            dismiss()
            onConfirm?.invoke()
        }
        onSecondaryClick = {
            dismiss()
            onCancel?.invoke()
        }
        // The terms link runs the caller's onDismiss callback after closing the sheet; nothing
        // else is opened here.
        onTermsClick = {
            dismiss()
            onDismiss?.invoke()
        }
        super.show(fragmentManager, TAG)
    }

    companion object {
        val TAG: String? = LoosePrizeDialog::class.java.canonicalName
    }
}
