/*
 * Closes the PSE transaction detail screen by finishing its activity when the attached view is
 * clicked.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.DetailTransactionPseActivity

class DetailTransactionPseCloseListener(
    val activity: DetailTransactionPseActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
