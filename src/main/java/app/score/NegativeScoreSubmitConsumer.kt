/*
 * Builds a negative rating for the order when the submit action fires and publishes it. The
 * checked problems supply the problem texts, and the trimmed comment is sent as null when blank.
 * Selected products are attached only when problem "3" is checked.
 */
package app.score

import app.events.ScoreEvents
import app.events.ScoreEvents.Event as ScoreEvent
import app.rx.Consumer2
import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.domain.models.orderScore.OrderProducts
import com.velrevo.presentation.models.orderScore.BadRatingProblem
import com.velrevo.presentation.views.fragments.score.NegativeScoreFragment

class NegativeScoreSubmitConsumer<T>(
    private val fragment: NegativeScoreFragment
) : Consumer2<T> {

    override fun accept(data: T) {
        val checkedProblems = fragment.badRatingOptionsAdapter.getCheckedProblems()
        val comment = (fragment.findCachedViewById(R.id.edtDescriptionProblem) as TextInputEditText)
            .text?.trim().toString().let { if (it.isNotBlank()) it else null }
        val problems = checkedProblems.map { it.problemText }
        // Each selected product is turned into an OrderProducts of its id and availableProblem.
        val products = fragment.viewModel.selectedProducts
        // Products are only sent when problem "3" is checked
        val hasSelectedProducts: BadRatingProblem? = checkedProblems.find { it.id == "3" && it.isChecked }
        val orderProducts = hasSelectedProducts?.let { products.map { product -> OrderProducts(product.id, product.availableProblem) } } ?: emptyList()
        // A missing order id is sent as 0.
        val orderId = fragment.orderId ?: 0L

        // The save request is pushed onto the shared scoreSubject rather than carried out here.
        ScoreEvents.scoreSubject.onNext(ScoreEvent.SaveNegativeRateOrder(orderId, comment, orderProducts, problems))
    }
}
