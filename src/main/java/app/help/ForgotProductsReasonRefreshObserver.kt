package app.help

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment

/**
 * Retry on the error sheet sends the cancellation again with the same reason.
 */
class ForgotProductsReasonRefreshObserver(fragment: ForgotSomeProductsFragment) :
    Observer<Event<Unit>> by ForgotProductsReasonObserver(fragment)
