package app.alravo.dialogs

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.bottomsheet.ImageFullButtonsBottomSheet
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toPrizeType
import com.velrevo.domain.models.jalvoDex.toText

/**
 * Sheet for a campaign that is no longer current; it only appears when both coupon code and prize
 * type are set.
 */
class CampaignNotCurrentSheetDialog : ImageFullButtonsBottomSheet() {

  var couponCode: String? = null
  var prizeType: PrizeType? = null

  /**
   * Any show request without a coupon code or prize type is silently ignored.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    if (couponCode != null && prizeType != null) {
      super.show(manager, tag)
    }
  }

  /**
   * Shows the dialog using the given [fragmentManager] and the given [prizeTypeText] for which it
   * was generated the coupon [couponCode]. The [prizeTypeText] is a prize type key that is
   * mapped into [PrizeType].
   *
   * Has an optional [callback] to execute after the primary button dismisses the dialog.
   */
  fun showDialog(
    fragmentManager: FragmentManager,
    couponCode: String?,
    prizeTypeText: String?,
    callback: (() -> Unit)?) {
    this.couponCode = couponCode
    // A null prize key gives a null prize type, so the show request below is ignored.
    this.prizeType = if (prizeTypeText != null) {
      prizeTypeText.toPrizeType()
    } else {
      null
    }
    // The primary button dismisses first, then runs the optional callback.
    onPrimaryClick = {
      dismiss()
      callback?.invoke()
    }
    // Goes through the show override above, which applies its check.
    show(fragmentManager, TAG)
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without a context, the image, title and description are left unset.
    context?.let { ctx ->
      val prizeName = prizeType?.run{ toText(ctx) }
      image = ContextCompat.getDrawable(ctx, R.drawable.ic_alert_prize)
      title = getString(R.string.confirm_order_dialog_title_campaign_not_current, prizeName, couponCode)
      description = getString(R.string.confirm_order_dialog_description_campaign_not_current)
    }
    primaryText = getString(R.string.btn_understand)
    setCancelable(false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    val TAG: String = CampaignNotCurrentSheetDialog::class.java.simpleName
  }

}
