/*
 * Bottom sheet with a fixed layout and no inputs or callbacks; the caller decides when to show and
 * dismiss it.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

/**
 * "Your cart has been updated": shown for a moment once the chosen substitutes replace the sold-out
 * products (SoldOutProductFragment shows and dismisses it).
 */
class CartUpdatedSheet(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cart_updated)
        // Called after setContentView so the window spans the full width and grows only to the
        // content's height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
