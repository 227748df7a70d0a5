/*
 * LiveData observer that switches between the reasons list and the retry button by
 * CancelReasonsState, and feeds loaded reasons to the fragment's adapter.
 */
package app.help

import android.view.View
import androidx.lifecycle.Observer
import app.helpcenter.state.CancelReasonsState
import com.velrevo.R
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Shows the loaded reasons; Idle (the load failed) shows the retry button instead of the list.
 */
class OptionsStateObserver(private val fragment: OptionsCancelFragment) : Observer<CancelReasonsState> {
    override fun onChanged(state: CancelReasonsState) {
        // If either view is not found, the state is dropped and nothing changes.
        val list = fragment.findChildView(R.id.rcvOptionsCancel) ?: return
        val retry = fragment.findChildView(R.id.btnRetry) ?: return
        when (state) {
            is CancelReasonsState.Success -> {
                fragment.optionsAdapter.setReasons(state.data)
                list.visibility = View.VISIBLE
                retry.visibility = View.GONE
            }
            CancelReasonsState.Idle -> {
                list.visibility = View.GONE
                retry.visibility = View.VISIBLE
            }
            // Loading only hides the retry button; the list keeps whatever visibility the previous
            // state left it.
            CancelReasonsState.Loading -> retry.visibility = View.GONE
        }
    }
}
