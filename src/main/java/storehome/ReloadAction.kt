/*
 * When invoked, reloads the owner's department through its products view model.
 */
package storehome

class ReloadAction(private val owner: ShelvesFragment) : () -> Unit {

    override fun invoke() {
        owner.productsViewModel.loadDepartment(owner.departmentId)
    }
}
