/*
 * Writes a selected problem's text onto the adapter product whose id matches the fragment's
 * orderId, then redraws the whole list.
 */
package app.score

import com.velrevo.presentation.models.orderScore.BadRatingGeneralProblem
import com.velrevo.presentation.views.fragments.score.ScoreProductsFragment
import androidx.lifecycle.Observer

class ProblemTextObserver(
    private val fragment: ScoreProductsFragment,
    private val problemList: MutableList<BadRatingGeneralProblem>
) : Observer<BadRatingGeneralProblem> {
    override fun onChanged(t: BadRatingGeneralProblem) {
        val productProblem =
            t.problemText
        // The orderId comes from ProductProblemObserver; first throws NoSuchElementException when
        // no product has that id.
        fragment.adapterProducts.products.first {
            it.id == fragment.orderId
        }
            .apply {
                setAvailableProblem(productProblem)
                fragment.adapterProducts.notifyDataSetChanged()
            }
    }
}
