/*
 * Opens the detail activity for a tapped item by id and list position, tags the origin "store" and
 * passes fixed null and false values for the remaining arguments.
 */
package storehome

import com.velrevo.presentation.views.activities.PriteNoDetailActivity

class PriteNoNavigator(
    private val fragment: FeaturedFragment,
    disposables: io.reactivex.disposables.CompositeDisposable
) : (Long, Int) -> Unit {

    override fun invoke(id: Long, position: Int) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        PriteNoDetailActivity.launch(
            fragment.requireContext(), id, "store", position, null, null, null, false,
        )
    }
}
