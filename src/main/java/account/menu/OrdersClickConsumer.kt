/*
 * Click handler: each emission, which must be Unit, sets userLiveData to MenuAction.Orders.
 */
package account.menu

import io.reactivex.functions.Consumer
import navigation.MenuAction

class OrdersClickConsumer<T>(private val fragment: AccountMenuFragment) : Consumer<T> {
    override fun accept(t: T) {
        (t as Unit)
        fragment.viewModel.userLiveData.setValue(MenuAction.Orders)
    }
}
