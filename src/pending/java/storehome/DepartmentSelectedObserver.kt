/*
 * When a selection event arrives, opens the shelves for the chosen department. It passes the
 * department's id, a new DeepLink and the fragment's store type in a bundle.
 */
package storehome

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.DepartmentModel
import androidx.core.os.bundleOf
import app.events.ShelfEvents
import app.util.Event

class DepartmentSelectedObserver(
    private val fragment: DepartmentsFragment
) : Observer<Event<*>> {

    override fun onChanged(event: Event<*>?) {
        event?.contentIfNotHandled?.let {
            // Throws ClassCastException if the content is not a DepartmentModel. Null or already
            // handled content never reaches here.
            it as DepartmentModel
            ShelfEvents.openShelves(bundleOf(
                "department_id" to it.id,
                "deepLink" to DeepLink(),
                "storeType" to fragment.storeType
            ))
        }
    }
}
