/*
 * A plain Dialog that shows a title, a message and one button, using the prize message layout with
 * its second button removed. The texts and the click action are read in onCreate, which runs on
 * the first show, so they must be set before show() is first called.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.velrevo.R

/**
 * A message with one button (the store home's delivery notices): [title], [message] and
 * [buttonText] are shown as set before show(); [onButtonClick] runs on the button.
 */
class InfoDialog(context: Context) : Dialog(context) {
    var title: String = ""
    var message: String = ""
    var buttonText: String = ""
    var onButtonClick: () -> Unit = { dismiss() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_prize_message)
        findViewById<TextView>(R.id.txvPrizeDialogTitle)!!.text = title
        findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text = message
        findViewById<Button>(R.id.btnPrizeDialogPrimary)!!.apply {
            text = buttonText
            // The lambda reads onButtonClick only when the button is clicked, so a later
            // assignment still applies. A replacement action that should close the dialog has to
            // call dismiss() itself.
            setOnClickListener { onButtonClick() }
        }
        findViewById<Button>(R.id.btnPrizeDialogSecondary)!!.visibility = android.view.View.GONE
    }
}
