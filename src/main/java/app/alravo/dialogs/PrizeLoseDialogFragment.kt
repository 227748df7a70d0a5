/*
 * Bottom sheet telling the user a campaign coupon was lost, filling the shared image and buttons
 * layout from couponCode and prizeType. Both must be set before onCreate runs, since every text is
 * built there once.
 */
package app.alravo.dialogs

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.bottomsheet.ImageFullButtonsBottomSheet
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.toText

class PrizeLoseDialogFragment : ImageFullButtonsBottomSheet() {

  var couponCode: String? = null
  var prizeType: PrizeType? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // requireContext throws if the fragment is not attached when onCreate runs.
    val prizeName = prizeType?.run{ toText(requireContext()) }

    image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_prize)
    title = getString(R.string.campaign_coupon_title_lose_dialog, prizeName, couponCode)
    description = getString(R.string.campaign_coupon_message_lose_dialog, prizeName, couponCode)
    primaryText = getString(R.string.campaign_coupon_button_lose_dialog)
    secondaryText = getString(R.string.btn_cancel)
    termsVisible = true
    // Back presses and outside taps cannot close the sheet.
    setCancelable(false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
