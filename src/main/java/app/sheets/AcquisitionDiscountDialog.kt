/*
 * Tells the user about a purchase discount, with the percentage formatted into a localized
 * description and one button that just closes the sheet. The percentage is kept in the fragment
 * arguments, so it is still there when the fragment is rebuilt through the no-argument
 * constructor.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.velrevo.R
import app.bottomsheet.FullButtonsBottomSheet
import app.json.PriceFormatter

class AcquisitionDiscountDialog() : FullButtonsBottomSheet() {

	constructor(discountPercent: Double) : this() {
		arguments = Bundle().apply { putDouble("discountPercent", discountPercent) }
	}

	/**
	 * Falls back to 0.0 when the dialog was created without arguments.
	 */
	val discountPercent: Double
		get() = arguments?.getDouble("discountPercent") ?: 0.0

	/**
	 * Does nothing when the context is not a FragmentActivity.
	 */
	fun show(context: Context) {
		(context as? FragmentActivity)?.let { show(it.supportFragmentManager, "javaClass") }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		title = context?.getString(R.string.title_acquisition_discount)
		primaryText = context?.getString(R.string.btn_understand)
		primaryAction = { dismiss() }
		description = context?.getString(R.string.description_acquisition_discount, PriceFormatter.format(discountPercent))
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
