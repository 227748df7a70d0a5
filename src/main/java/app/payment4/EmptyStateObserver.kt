/*
 * Observer of EmptyState values whose onChanged returns at once for every value, touching neither
 * the activity nor any view.
 */
package app.payment4

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import app.state3.EmptyState

class EmptyStateObserver(activity: ChangePaymentMethodActivity) : Observer<EmptyState> {
    override fun onChanged(value: EmptyState) {
        // Empty states need no handling here.
    }
}
