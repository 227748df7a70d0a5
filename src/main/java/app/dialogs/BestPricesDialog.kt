/*
 * Bottom sheet that inflates the best-prices layout, stretches to full width with content height,
 * and closes when its one button is tapped, through a listener that holds this dialog.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

class BestPricesDialog(context: Context): BottomSheetDialog(context){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_best_prices)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatButton>(R.id.btnBestPriceGreat)!!.setOnClickListener (BestPriceCloseListener(this))
    }
}
