/*
 * When invoked, asks the edit-order view model to remove the given product ids.
 */
package account.menu

class RemoveProductsAction(private val fragment: LanviLixFragment, private val products: List<Int>) : () -> Unit {
    override fun invoke() {
        fragment.editOrderVm.removeProducts(products)
    }
}
