/*
 * Handles a tap on one help-center option row in two steps. It first passes the option to the
 * adapter's listener, if one is set. It then records an analytics event chosen by the option id,
 * sending the adapter's orderId and extraInfo. Those values are read at click time, not at bind
 * time.
 */
package app.helpcenter.deliverytimes

import android.view.View
import com.velrevo.presentation.models.HelpCenterMenuOptionModel

class OptionClickHandler(
    val model: HelpCenterMenuOptionModel,
    val adapter: HelpCenterOptionsAdapter,
    position : Int
) : View.OnClickListener {

    /**
     * The listener is notified before tracking runs. When no listener is set, the tracking events
     * are still sent.
     */
    private fun handleOptionClick() {
        adapter.listener?.onOptionSelected(
            model.id.orEmpty(),
            model.text.orEmpty(),
            model.disabledForEmail ?: false
        )
        // Only ids 1, 2, 4, 5, 6, 7, 8 and 9 send an event. Ids 3 and 10 to 15, and a null id,
        // send nothing.
        when(model.id) {
             "2" -> {
                adapter.helpCenterEventsDispatcher.trackChangeDeliveryDatetime(
                    adapter.orderId,
                    adapter.extraInfo
                )
             }

              "4" -> {
                  adapter.helpCenterEventsDispatcher.trackForgottenCoupon(adapter.orderId, adapter.extraInfo)
              }

              "5" -> {
                  adapter.helpCenterEventsDispatcher.trackInvoiceToCompany(
                      adapter.orderId,
                      adapter.extraInfo
                  )
              }

              "6" -> {
               adapter.helpCenterEventsDispatcher.trackCanceledOrder(
                   adapter.orderId,
                   adapter.extraInfo
               )
              }

              "9" -> {
                  adapter.helpCenterEventsDispatcher.trackLiveChat(
                      adapter.orderId,
                      adapter.extraInfo
                  )
              }

              "1" ->{
                  adapter.helpCenterEventsDispatcher.trackLateOrder(
                      adapter.orderId,
                      adapter.extraInfo
                  )
              }

              "7" -> {
                  adapter.helpCenterEventsDispatcher.trackDifferentProblem(
                      adapter.orderId,
                      adapter.extraInfo
                  )
              }

              "8" -> {
                  // Id "8" is the only case that names this screen as the previous screen, using
                  // the fixed value "helpCenterOptions".
                  adapter.helpCenterEventsDispatcher.trackProductChangeCheckout(
                      orderId = adapter.orderId,
                      extraInfo = adapter.extraInfo,
                      previousScreen = "helpCenterOptions"
                  )
              }
        }
    }

    /**
     * The clicked view is ignored. All the data comes from the model and adapter captured when the
     * handler was created.
     */
    override fun onClick(v: View?) {
        handleOptionClick()
    }
}
