package account.menu

import androidx.lifecycle.Observer
import app.util.Event

/**
 * Any event removes the screen's sold-out products from the cart by id; the event content is not
 * read.
 */
class ReloadObserver<T>(private val screen: SoldOutProductFragment) : Observer<T> {
    override fun onChanged(t: T) {
        (t as Event<*>)
        screen.soldOutViewModel.removeItems(screen.getProductsIds())
    }
}
