package app.help

import android.app.Activity
import androidx.lifecycle.Observer
import app.helpcenter.state.ScreenState
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Loading is what the view model posts once the order is cancelled: the screen closes with
 * RESULT_OK. Hidden (the cancellation failed) shows the error sheet with its retry.
 */
class OptionsCancelUpdateObserver(private val fragment: OptionsCancelFragment) : Observer<ScreenState> {
    override fun onChanged(state: ScreenState) {
        when (state) {
            ScreenState.Loading -> fragment.activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
            ScreenState.Hidden -> fragment.errorCancelOrderSheetDialog.showRetry()
            ScreenState.Idle -> Unit
        }
    }
}
