/*
 * A base DialogFragment that inflates the prize message layout and fills it from texts(), which
 * subclasses supply together with onPrimary and onSecondary. A button whose text is null is
 * removed from the layout. Each shown button dismisses the dialog and then runs its action, if it
 * has one.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velrevo.R

/**
 * Base of the prize and campaign dialogs: a title, a message and one or two buttons; each button
 * closes the dialog and then runs its action.
 */
abstract class PrizeMessageDialog : DialogFragment() {
    protected var onPrimary: (() -> Unit)? = null
    protected var onSecondary: (() -> Unit)? = null

    /** Title, message, primary button and secondary button (null: no such button). */
    protected abstract fun texts(): List<String?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_prize_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Destructuring reads the first four entries, so texts() must return at least four or this
        // throws IndexOutOfBoundsException.
        val (title, message, primary, secondary) = texts()
        view.findViewById<TextView>(R.id.txvPrizeDialogTitle)!!.text = title
        view.findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text = message
        // The actions are passed by value here. onPrimary and onSecondary must therefore be set
        // before the view is created; later changes reach no button.
        bindButton(view.findViewById(R.id.btnPrizeDialogPrimary)!!, primary, onPrimary)
        bindButton(view.findViewById(R.id.btnPrizeDialogSecondary)!!, secondary, onSecondary)
    }

    private fun bindButton(button: Button, text: String?, action: (() -> Unit)?) {
        if (text == null) {
            button.visibility = View.GONE
            return
        }
        button.text = text
        button.setOnClickListener {
            // The dialog closes even when the action is null.
            dismiss()
            action?.invoke()
        }
    }
}
