/*
 * Runs as a no-argument function; each call reports the failed product deeplink through the
 * fragment's shelves use case.
 */
package storehome

import com.velrevo.domain.models.department.Department

/**
 * Closing the "product not found" dialog of a product link: the department stays open on its
 * shelves and the link that failed is tracked.
 */
class ProductNotFoundAction(
    private val fragment: ShelvesFragment,
    private val department: Department
) : () -> Unit {
    override fun invoke() {
        fragment.shelvesUseCase.trackDeeplinkNotFound()
    }
}
