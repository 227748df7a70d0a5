package app.help

import androidx.lifecycle.Observer
import app.helpcenter.state.ScreenState
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Loading is what the view model posts once the order is cancelled: the screen closes with
 * RESULT_OK. Hidden (the cancellation failed) shows the error sheet with its retry.
 */
class OptionsCancelUpdateObserver(fragment: OptionsCancelFragment) :
    Observer<ScreenState> by UpdateOrderStateObserver(fragment, { fragment.errorCancelOrderSheetDialog })
