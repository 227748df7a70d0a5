/*
 * LiveData observer shared by both cancel fragments. The error sheet comes from a lambda, so each
 * fragment supplies its own.
 */
package app.help

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.helpcenter.state.ScreenState
import app.sheets.ErrorCancelOrderDialog
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment

/**
 * The cancelled order (Loading) closes the cancel screen with RESULT_OK; a failed cancellation
 * (Hidden) shows the error sheet with its retry.
 */
class UpdateOrderStateObserver(
    private val fragment: Fragment,
    private val errorSheet: () -> ErrorCancelOrderDialog
) : Observer<ScreenState> {

    /**
     * ForgotSomeProductsFragment supplies its own sheet here; other fragments pass the lambda
     * themselves, as OptionsCancelUpdateObserver does.
     */
    constructor(fragment: ForgotSomeProductsFragment) : this(fragment, { fragment.errorCancelOrderSheetDialog })

    override fun onChanged(state: ScreenState) {
        when (state) {
            ScreenState.Loading -> fragment.activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // The lambda is called on each Hidden, so the sheet is read from the fragment at that
            // moment, not when the observer was built.
            ScreenState.Hidden -> errorSheet().showRetry()
            ScreenState.Idle -> Unit
        }
    }
}
