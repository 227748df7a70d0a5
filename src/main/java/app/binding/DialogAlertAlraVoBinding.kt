/*
 * Gives typed access to five views found under a view the caller has already inflated. There is no
 * inflate here, and the private constructor leaves bind as the only way to obtain an instance.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R

/** View binding of dialog_alert_prize_campaign, the prize alert sheet. */
class DialogAlertAlraVoBinding private constructor(val root: View) {
    val imvIconCampaign: AppCompatImageView = root.findViewById(R.id.imvIconCampaign)!!
    val txvTitleAlert: MaterialTextView = root.findViewById(R.id.txvTitleAlert)!!
    val txvDescriptionAlert: MaterialTextView = root.findViewById(R.id.txvDescriptionAlert)!!
    val txvFooterAlert: MaterialTextView = root.findViewById(R.id.txvFooterAlert)!!
    val btnMessageAlert: MaterialButton = root.findViewById(R.id.btnMessageAlert)!!

    companion object {
        /**
         * Each lookup ends in !!, so bind throws NullPointerException if the view lacks any of the
         * five ids.
         */
        @JvmStatic
        fun bind(view: View) = DialogAlertAlraVoBinding(view)
    }
}
