/*
 * Copies each emitted value, cast to a problem, into the dialog's selection, then closes the
 * dialog.
 */
package app.dialogs

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.orderScore.BadRatingGeneralProblem

class OptionsSelectObserver<T>(private val dialog: RateProductsDialog): Observer<T> {
    override fun onChanged(f: T) {
        dialog.selectedProblem.value = f as BadRatingGeneralProblem?
        dialog.dismiss()
    }
}
