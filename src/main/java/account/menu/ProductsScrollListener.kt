/*
 * Keeps the shelf tabs in step with the product list while scrolling. It offsets the first visible
 * position by the fragment's shelfIndex and, when that gives a different shelf, selects its tab
 * and updates the show flag. The last offset and shelf live in the shared IntRef holders, so they
 * persist between calls.
 */
package account.menu

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.domain.models.department.Shelf
import app.events.DepartmentEvents
import kotlin.jvm.internal.Ref

class ProductsScrollListener(private val fragment: DepartmentFragment,
                             private val lastFirstVisible: Ref.IntRef,
                             private val lastShelfIndex: Ref.IntRef,
                             private val shelves: List<Shelf>)  : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstPosition = fragment.layoutManagerProducts.findFirstVisibleItemPosition()
        if (lastFirstVisible.element != fragment.shelfIndex.let { firstPosition - it }) {
            lastFirstVisible.element = fragment.shelfIndex.let { firstPosition - it }
            // Offsets of zero or below leave the tab unchanged; e.g. first visible 12 with
            // shelfIndex 2 gives 10.
            if (lastFirstVisible.element > 0) {
                if (lastShelfIndex.element != fragment.findShelfIndex(shelves, lastFirstVisible.element)) {
                    lastShelfIndex.element = fragment.findShelfIndex(shelves, lastFirstVisible.element)
                    DepartmentEvents.selectTab(lastShelfIndex.element, false)
                    fragment.updateShowFlag()
                }
            }
        }
    }
}
