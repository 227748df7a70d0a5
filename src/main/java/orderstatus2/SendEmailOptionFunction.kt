/*
 * Launches the mail support screen through the fragment's activity result launcher, passing a
 * fixed help-center option, the order id and the store id.
 */
package orderstatus2

import android.content.Intent
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity

class SendEmailOptionFunction(
    private val receiver: OrderDetailFragment
) : () -> Unit {
    override fun invoke() = receiver.activityResultLauncher.launch(
        Intent(receiver.context, MailSupportActivity::class.java).apply {
            putExtra(
                "HELP_CENTER_OPTION_SELECTED",
                "8"
            )
            putExtra(
                "help_center_order_id",
                receiver.orderDetailViewModel.orderDetails?.id
            )
            // toString runs on the nullable store id, so a missing order sends the text "null"
            // rather than leaving the extra out.
            putExtra(
                "mail_support_order_id",
                receiver.orderDetailViewModel.orderDetails?.storeId.toString()
            )
        }
    )
}
