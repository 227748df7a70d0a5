/*
 * Rx consumer that, for each emitted value, passes the alert button's current label to the sheet's
 * onAlertButtonClick callback and then dismisses the sheet.
 */
package app.alravo.dialogs

import app.binding.DialogAlertAlraVoBinding
import io.reactivex.functions.Consumer as d_2

class AlertButtonClickConsumer<T>(
  private val binding: DialogAlertAlraVoBinding,
  private val dialog: PrizeAlertBottomSheet
) : d_2<T> {

  override fun accept(t: T) {
    dialog.onAlertButtonClick.invoke(binding.btnMessageAlert.text.toString())
    dialog.dismiss()
  }
}
