/*
 * Clears the cart through the fragment's shelves use case, then triggers the activity's back press
 * if the fragment is attached.
 */
package storehome

import com.velrevo.domain.models.department.Department

internal class ClearCartAndExitAction(
    private val fragment: ShelvesFragment,
    department: Department,
) : Function0<Unit> {
    override fun invoke() {
        fragment.getShelvesUseCase().clearCart()
        fragment.activity?.onBackPressed()
    }
}
