/*
 * Reacts to product state events for the sold-out screen. Loading shows the spinner, and loaded
 * products go to loadSubstitutes. An empty state offers substitutes for the adapter items that
 * have one. Null content and other states are ignored.
 */
package account.menu

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.velrevo.R
import app.events.ProductEvents
import app.util.Event
import app.state.ProductState
import views.show

class ReplacementStateObserver<T>(private val screen: SoldOutProductFragment) : Observer<T> {
    override fun onChanged(t: T) {
        ((t as Event<*>).content as ProductState?)?.let { updateState(it) }
    }

    private fun updateState(state: ProductState) {
        when (state) {
            is ProductState.ProductLoading ->
                (screen.getCachedView(R.id.cnlLoading) as ConstraintLayout).show()
            is ProductState.ProductsLoadedSuccessfully ->
                screen.loginViewModel.loadSubstitutes(state.products)
            is ProductState.ProductEmpty -> {
                val withSubstitute = screen.adapter.items.filter { it.productSubstitute != null }
                // Mapped from the filtered list, so substitutes[i] belongs to withSubstitute[i],
                // the pairing the callback receives.
                val substitutes = withSubstitute.map { it.productSubstitute!! }
                ProductEvents.showSubstitutes(substitutes, ReplacementConfirmedCallback(screen, withSubstitute))
            }
            else -> Unit
        }
    }
}
