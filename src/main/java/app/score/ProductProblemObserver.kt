/*
 * Reacts to a product's check state in the rating list. When products are checked, a checked
 * product becomes the current one, the save button is enabled, and a dialog lists problems chosen
 * by fulfilment status. Picking a problem in that dialog reaches ProblemTextObserver, which writes
 * it onto that product. When nothing is checked, the save button is disabled.
 */
package app.score

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.dialogs.RateProductsDialog
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingGeneralProblem
import com.velrevo.presentation.models.orderScore.BadRatingProductsList
import com.velrevo.presentation.views.fragments.score.ScoreProductsFragment

class ProductProblemObserver(
    private val fragment: ScoreProductsFragment
) : Observer<BadRatingProductsList> {

    override fun onChanged(it: BadRatingProductsList?) {
        if (fragment.adapterProducts.checkedProducts.isNotEmpty()) {
            val problemList = mutableListOf<BadRatingGeneralProblem>()
            // The !! throws if a null product arrives while products are checked.
            val checkedProduct = it!!

            // An unchecked product leaves the button and the current id as they were.
            if (!checkedProduct.isChecked) return

            // Stores the product id so ProblemTextObserver can find this product later.
            fragment.orderId = checkedProduct.id
            fragment.requireView().findViewById<AppCompatButton>(R.id.btnSaveScoreProducts)!!.isEnabled =
                true

            // The offered problems depend on the product's fulfilment status
            when (checkedProduct.fulfilmentStatus.lowercase()) {
                "not available",
                "pending" -> {
                    // Lowercasing means "Pending" lands here too; a missing model or list leaves
                    // problemList empty, and map is used only for its adding side effect.
                    fragment.presenter.badRatingModel
                        ?.badRatingUnavailableProblems
                        ?.map {
                            problemList.add(
                                BadRatingGeneralProblem(
                                    it.unavailableProblemText,
                                    it.isChecked
                                )
                            )
                        }
                }
                "returned",
                "fullfilled" -> {
                    fragment.presenter.badRatingModel
                        ?.badRatingAvailableProblems
                        ?.map {
                            problemList.add(
                                BadRatingGeneralProblem(
                                    it.availableProblemText,
                                    it.isChecked
                                )
                            )
                        }
                }
                else -> {
                    // Any other status gives the dialog one placeholder problem instead of a list.
                    BadRatingGeneralProblem("").let { problemList.add(it) }
                }
            }

            // No dialog opens if the fragment is detached; the selection is observed with the
            // activity as lifecycle owner.
            fragment.activity
                ?.let { context ->
                    RateProductsDialog(context).apply {
                        // Replaces whatever the dialog's problem list holds with the list built
                        // above.
                        problems.clear()
                        problems.addAll(problemList)
                        selectedProblem.observe(
                            context,
                            ProblemTextObserver(fragment, problemList)
                        )
                    }.show()
                }
        } else {
            fragment.requireView().findViewById<AppCompatButton>(R.id.btnSaveScoreProducts)!!.isEnabled =
                false
        }
    }
}
