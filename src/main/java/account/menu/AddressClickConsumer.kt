/*
 * Click handler: each emission, which must be Unit, sets userLiveData to MenuAction.ChangeAddress.
 */
package account.menu

import io.reactivex.functions.Consumer
import navigation.MenuAction

class AddressClickConsumer<T>(private val fragment: AccountMenuFragment) : Consumer<T> {
    override fun accept(t: T) {
        (t as Unit)
        fragment.viewModel.userLiveData.setValue(MenuAction.ChangeAddress)
    }
}
