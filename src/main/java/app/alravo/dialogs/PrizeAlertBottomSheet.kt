/*
 * Bottom sheet that shows a prize campaign alert built from its arguments bundle: title,
 * description, footer, button label and an icon resource id. The view is inflated and bound in
 * onCreateView, filled in onViewCreated, and the binding is released in onDestroyView together
 * with the Rx subscriptions, so binding!! is only valid between those calls. Button clicks flow
 * through an RxBinding stream into AlertButtonClickConsumer, which reports the label and dismisses
 * the sheet. Opening tracks the fixed "modal_progress" screen, and dismissal tracks screenOrigin.
 */
package app.alravo.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.analytics.events.ScreenEventsDispatcher
import app.binding.DialogAlertAlraVoBinding
import views.hide
import app.json.ErrorConsumer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2

class PrizeAlertBottomSheet(
  private val trackScreenEventsDispatcher: ScreenEventsDispatcher,
  private val screenOrigin: String,
  val onAlertButtonClick: (String) -> Unit
) : BottomSheetDialogFragment() {

  /**
   * Cleared in onDestroyView so the click subscription does not outlive the view it listens to.
   */
  private val disposables = b_2()

  private var binding: DialogAlertAlraVoBinding? = null

  /**
   * A missing arguments bundle or key yields an empty string, which hides the description view.
   */
  private val description: String
    get() = arguments?.getString("description_alert") ?: String()

  private val footer: String
    get() = arguments?.getString("footer_alert") ?: String()


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val rootView = inflater.inflate(R.layout.dialog_alert_prize_campaign, container, false)

    binding = DialogAlertAlraVoBinding.bind(rootView)

    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Reports the origin screen again once the sheet goes away.
    trackScreenEventsDispatcher.trackScreen(screenOrigin)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    trackScreenEventsDispatcher.trackScreen("modal_progress")

    with(binding!!) {
      txvTitleAlert.text = arguments?.getString("title_alert") ?: String()

      with(txvDescriptionAlert) {
        txvDescriptionAlert.text = description
        if (description.isEmpty()) {
          hide()
        } else {
          text = description
        }
      }

      with(txvFooterAlert) {
        if (footer.isEmpty()) {
          hide()
        } else {
          text = footer
        }
      }

      with(btnMessageAlert) {
        text = arguments?.getString("button_alert") ?: String()
      }

      with(imvIconCampaign) {
        // A missing key makes getInt return 0, and 0 sets a null drawable, leaving the image
        // empty.
        val iconAlert = arguments?.getInt("icon_alert") ?: 0
        setImageDrawable(this@PrizeAlertBottomSheet.context?.takeIf { iconAlert != 0 }?.let { ContextCompat.getDrawable(it, iconAlert) })
      }

      // Throttled clicks go to the alert callback; errors go to the shared error consumer.
      disposables.add(binding!!.btnMessageAlert.clicks()
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(AlertButtonClickConsumer(binding!!, this@PrizeAlertBottomSheet), ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()))
    }

  }

}
