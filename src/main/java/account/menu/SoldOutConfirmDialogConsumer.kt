/*
 * Runs when the sold-out screen's continue button is clicked. It shows the confirmation sheet and
 * wires the sheet's accept and cancel buttons to the accept and dismiss consumers. Each button
 * takes at most one click per 500 ms. These subscriptions are held by the dialog's own
 * disposables, not the fragment's.
 */
package account.menu

import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import app.json.ErrorConsumer
import app.sheets.DismissConsumer
import app.sheets.ToTakeIntoAccountConsumer
import java.util.concurrent.TimeUnit

class SoldOutConfirmDialogConsumer(private val fragment: SoldOutProductFragment) :
    io.reactivex.functions.Consumer<Unit?> {
    override fun accept(t: Unit?) {
        val dialog = fragment.toTakeIntoAccountSheetDialog
        dialog.show()
        // The button lookup happens after show(), and a missing button throws through the !!.
        dialog.findViewById<AppCompatButton>(R.id.btnAccept)!!.let {
            dialog.disposables.add(
                it.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        ToTakeIntoAccountConsumer(dialog),
                        ErrorConsumer.instance,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
        }

        // Errors from either click stream go to the shared ErrorConsumer, while the completion and
        // subscription callbacks do nothing.
        dialog.findViewById<MaterialButton>(R.id.btnCancel)!!.let {
            dialog.disposables.add(
                it.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        DismissConsumer(dialog),
                        ErrorConsumer.instance,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
        }
    }
}
