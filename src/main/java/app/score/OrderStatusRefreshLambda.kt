/*
 * A no-argument callback that opens the fragment's dialog through showDialog.
 */
package app.score

import com.velrevo.presentation.views.fragments.score.OrderStatusScoreFragment

class OrderStatusRefreshLambda(private val fragment: OrderStatusScoreFragment) : () -> Unit {

    override fun invoke() {
        fragment.showDialog()
    }
}
