/*
 * Bottom sheet explaining a sponsored domicile, full width and as tall as its content. Its
 * understand button only dismisses it, through UnderstandClickListener.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

/**
 * Dialog to explain how work a sponsored domicile
 */
class SponsoredDomicileDialog(context: Context) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sponsored_domicile)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        findViewById<AppCompatButton>(R.id.btnUnderstand)!!.setOnClickListener(UnderstandClickListener(this))
    }
}
