/*
 * Disable-advertising confirmation built on the shared general sheet: it sets the texts and makes
 * the negative button dismiss. No positive action is set here.
 */
package app.sheets

import android.content.Context
import com.velrevo.R

class DisableAdvertisingDialog(context: Context) : GeneralSheet(context) {

    init {
        title = context.getString(R.string.title_are_you_sure)
        description = context.getString(R.string.description_disable_advertising_notifications)
        positiveText = context.getString(R.string.btn_deactivate)
        negativeAction = { this.dismiss() }
    }
}
