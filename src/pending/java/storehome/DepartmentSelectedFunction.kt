/*
 * Turns a department selection into a shelf-opening event whose bundle carries the department id
 * and the store type. The store type is null when the fragment has no store, and a null department
 * sends nothing.
 */
package storehome

import com.velrevo.domain.models.home.Department
import extensions.BundleBuilder
import app.events.ShelfEvents

class DepartmentSelectedFunction(val host: StoryEventTracker) : (Department?) -> Unit {
    override fun invoke(o: Department?) {
        if (o != null) {
            val fragment = host.fragment
            // Reports the selected department together with the current store type
            val bundle = BundleBuilder.bundleOf(
                "department_id" to o.id,
                "storeType" to fragment.store?.type
            )
            ShelfEvents.openShelves(bundle)
        }
    }
}
