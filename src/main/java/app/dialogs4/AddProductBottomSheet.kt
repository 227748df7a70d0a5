/*
 * Shows a full-width bottom sheet that asks the user to confirm adding a product and reports the
 * answer through a ConfirmListener. onCreate inflates the layout and wires the buttons, so
 * bindQuantityAndPrice finds its views only once the sheet has been created, for example after
 * show(). A listener must be set before the add button is pressed, while cancel only dismisses.
 */
package app.dialogs4

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.json.AmountFormatter
import app.checkout.callbacks.TextViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

class AddProductBottomSheet(context: Context) : BottomSheetDialog(context) {
    interface ConfirmListener {
        fun onConfirm(isAdult: Boolean = true)
    }

    /**
     * Stays uninitialized until setOnConfirmListener runs, so a click on the add button before
     * that throws.
     */
    lateinit var listener: ConfirmListener

    fun setOnConfirmListener(action: (Boolean) -> Unit) {
        listener = object : ConfirmListener {
            override fun onConfirm(isAdult: Boolean) = action(isAdult)
        }
    }

    fun bindQuantityAndPrice(quantity: Int, price: Double) {
        val titleAlert = findViewById<AppCompatTextView>(R.id.txv_title_modal_add_product)!!
        titleAlert.text = context.resources.getQuantityString(R.plurals.title_modal_add_product, quantity, quantity)
        val descriptionAlert = findViewById<AppCompatTextView>(R.id.txv_description_modal_add_product)!!
        // A negative price is shown as zero, so -3.5 is formatted like 0.
        TextViewUtils.applyText(descriptionAlert, context.getString(R.string.description_modal_add_product, AmountFormatter.format((if (price < 0.0) 0 else price))))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(R.layout.bottom_sheet_modal_add_products, null)
        setContentView(view)

        this.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatButton>(R.id.btn_cancel_modal_add_product)!!.setOnClickListener {
            this.dismiss()
        }

        findViewById<AppCompatButton>(R.id.btn_add_product_modal)!!.setOnClickListener {
            // Called with no argument, so isAdult takes its default of true.
            listener.onConfirm()
            this.dismiss()
        }

    }
}
