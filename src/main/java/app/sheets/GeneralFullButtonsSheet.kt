/*
 * Plain bottom sheet whose texts are copied into the views once, in onCreate, while the button
 * actions are looked up on every click. So the texts must be set before the first show, but the
 * actions may still change after it.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

/**
 * Bottom sheet with a title, a description and up to two full-width buttons (contained and
 * outlined). Subclasses and callers set the texts and actions before show(); a button without
 * text stays hidden.
 */
open class GeneralFullButtonsSheet(context: Context) : BottomSheetDialog(context) {

    var title: String? = null
    var description: String? = null
    var containedText: String? = null
    var outlinedText: String? = null
    var containedAction: (() -> Unit)? = null
    var outlinedAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sheet_general_full_buttons)
        showText(findViewById(R.id.txvFullSheetTitle), title)
        showText(findViewById(R.id.txvFullSheetDescription), description)
        showText(findViewById<Button>(R.id.btnFullSheetContained), containedText)
        showText(findViewById<Button>(R.id.btnFullSheetOutlined), outlinedText)
        // The lambdas read the property when clicked, so a null action makes the button do nothing
        // and a later assignment takes effect.
        findViewById<Button>(R.id.btnFullSheetContained)?.setOnClickListener { containedAction?.invoke() }
        findViewById<Button>(R.id.btnFullSheetOutlined)?.setOnClickListener { outlinedAction?.invoke() }
    }

    private fun showText(view: TextView?, text: String?) {
        view?.text = text
        // Only null hides a view; any non-null text shows it.
        view?.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
