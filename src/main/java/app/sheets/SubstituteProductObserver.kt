/*
 * When a value arrives, copies the fragment's productQuantity argument into the substitute's cart
 * quantity. It then publishes the value as an Event on substituteSelection and closes the dialog.
 */
package app.sheets

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.SubstituteProductData
import app.util.Event

/**
 * Fragment observer.
 */
internal class SubstituteProductObserver<T>(private val fragment: SubstitutesDialog) : Observer<T> {

	/**
	 * Any value that is not SubstituteProductData throws ClassCastException at the cast.
	 */
	override fun onChanged(t: T) {
		(t as SubstituteProductData).also {
			// Missing arguments give 0, and getInt also returns 0 when the key is absent.
			it.productSubstitute.cartQuantity = fragment.arguments?.getInt("productQuantity") ?: 0
			fragment.substituteSelection.value = Event(it)
			fragment.dismiss()
		}
	}
}
