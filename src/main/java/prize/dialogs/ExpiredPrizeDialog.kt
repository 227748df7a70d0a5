package prize.dialogs

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bottomsheet.ImageFullButtonsBottomSheet
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toPrizeType
import com.velrevo.domain.models.jalvoDex.toText

/**
 * Bottom sheet saying a prize expired. Open it through showExpiredPrize so the type is set before
 * onCreate.
 */
class ExpiredPrizeDialog : ImageFullButtonsBottomSheet() {
    private var prizeType: PrizeType? = null

    override fun show(manager: FragmentManager, tag: String?) {
        // Shows nothing when the prize type is null or did not map.
        prizeType?.let { super.show(manager, tag) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // May be null, and the description is then formatted with a null argument.
        val prizeTypeText = prizeType?.toText(requireContext())

        image = requireContext().getDrawable(R.drawable.ic_alert_prize)
        title = getString(R.string.campaign_shopping_cart_prize_expired_alert_title)
        description = getString(
            R.string.campaign_shopping_cart_prize_expired_alert_description,
            prizeTypeText
        )
        primaryText = getString(R.string.btn_understand)
        termsVisible = false
    }

    fun showExpiredPrize(
        fragmentManager: FragmentManager,
        expiredPrizeType: String?,
        onConfirm: (() -> Unit)?
    ) {
        // Must be assigned before super.show so onCreate can read it.
        prizeType = expiredPrizeType?.toPrizeType()
        onPrimaryClick = {
            dismiss()
            onConfirm?.invoke()
        }
        // Goes around the overridden show, so the sheet opens even when the type is null.
        super.show(fragmentManager, TAG)
    }

    companion object {
        val TAG: String? = ExpiredPrizeDialog::class.java.canonicalName
    }
}
