/*
 * Fills the sold-out list with substitute results. The spinner is hidden first. Success and Error
 * both hand their productsWithSubstitute to the adapter, so an error still shows the list it
 * carries.
 */
package account.menu

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.velrevo.R
import substitution.ProductSubstitutionResult
import views.hide

class SubstituteListObserver<T>(private val screen: SoldOutProductFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val result = t as ProductSubstitutionResult
        (screen.getCachedView(R.id.cnlLoading) as ConstraintLayout).hide()
        when (result) {
            is ProductSubstitutionResult.Success ->
                screen.adapter.updateList(result.productsWithSubstitute)
            is ProductSubstitutionResult.Error ->
                screen.adapter.updateList(result.productsWithSubstitute)
        }
    }
}
