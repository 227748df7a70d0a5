/*
 * Shows an address-changed notice with one confirming button, held in an h0_2 binding.
 * onCreateView requires the button and the title and throws with the id of the first one missing.
 * onViewCreated then wires the button to run the caller's onConfirm and close the sheet.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.h0_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import androidx.viewbinding.ViewBindings as ViewBinder

class AddressChangedDialog : BottomSheetDialogFragment() {

    var binding: h0_2? = null
    /**
     * Does nothing by default; the caller sets it before the button can be clicked.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_address_changed, container, false)
        // Id of the view reported when it is missing from the layout
        var missingId = R.id.btnContainedAddressChanged
        val button = ViewBinder.findChildViewById(view, R.id.btnContainedAddressChanged) as AppCompatButton?
        if (button != null) {
            // The tracked id moves ahead before each lookup, so if the button exists but the title
            // does not, the message reports txvTitleAddressChanged.
            missingId = R.id.txvTitleAddressChanged
            val title = ViewBinder.findChildViewById(view, R.id.txvTitleAddressChanged) as MaterialTextView?
            if (title != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                binding = h0_2(view as ConstraintLayout, button, title)
                return binding!!.s()
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.i as AppCompatButton).setOnClickListener {
            // onConfirm runs before dismiss, so the caller's action executes while the dialog is
            // still attached.
            onConfirm()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
