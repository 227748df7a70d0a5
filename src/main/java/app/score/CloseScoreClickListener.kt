/*
 * Clicking finishes the delivery score fragment's host activity; requireActivity throws if the
 * fragment is detached.
 */
package app.score

import android.view.View
import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment

class CloseScoreClickListener(
    private val fragment: DeliveryScoreFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireActivity().finish()
    }
}
