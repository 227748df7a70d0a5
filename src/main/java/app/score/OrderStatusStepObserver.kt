/*
 * Maps the observed status to a question: 1 or 2 shows question 10, 3 or 4 shows 11, and 5 shows
 * 12.
 */
package app.score

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusStepObserver<T>(private val fragment: OrderStatusScoreFragment) : Observer<T> {

    override fun onChanged(it: T) {
        // A null value becomes 0 and falls to the else branch, which disables the next button; a
        // non-Int value throws.
        val dataStatus: Int? = it as Int? ?: 0
        when {
            dataStatus == 1 || dataStatus == 2 -> fragment.showQuestion(10)
            dataStatus == 3 || dataStatus == 4 -> fragment.showQuestion(11)
            dataStatus == 5 -> fragment.showQuestion(12)
            else -> (fragment.findCachedViewById(R.id.btnNextOrderStatusScore) as AppCompatButton).isEnabled = false
        }
    }
}
