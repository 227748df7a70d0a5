/*
 * A plain bottom-sheet dialog saying that replacements are unavailable; its only button closes it
 * through DismissClickListener.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R

internal class ReplacementsNotAvailableDialog(context: Context) : BottomSheetDialog(context) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_replacements_not_available)
		// Full screen width, with height following the content.
		window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		// The `!!` throws if the layout lacks btnUnderstand.
		findViewById<AppCompatButton>(R.id.btnUnderstand)!!.setOnClickListener(DismissClickListener(this))
	}
}
