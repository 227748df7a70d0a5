/*
 * Connects a retry button and a swipe-to-refresh layout to the view's refresh call.
 * setupNavigation wires both of them and places the spinner. Button taps are throttled to one per
 * 500 ms, and onDestroy clears that subscription. The other lifecycle hooks do nothing.
 */
package app.home2

import android.content.Intent
import app.navigation.drawer.PresenterLifecycle
import com.velrevo.R
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

class RefreshPresenter(private val view: RefreshView) : PresenterLifecycle {

    /**
     * Holds only the button click subscription; the swipe listener is a plain callback and is not
     * tracked here.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun setupNavigation() {
        with(view) {
            disposables.add(button.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe({
                refresh()
            }, app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
            val swipeRefreshLayout = swipeRefreshLayout
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is turned off as soon as refresh returns, so it does not stay
                // visible while any reload that refresh starts is still running.
                refresh()
                swipeRefreshLayout.isRefreshing = false
            }
            swipeRefreshLayout.apply {
                // Place the refresh spinner between the configured start and end offsets
                setProgressViewOffset(
                    false,
                    resources.getDimensionPixelSize(R.dimen.refresher_offset),
                    resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onStart() = Unit

    override fun onResume() = Unit

    /**
     * clear rather than dispose, so the same container can accept new subscriptions if
     * setupNavigation runs again.
     */
    override fun onDestroy() {
        disposables.clear()
    }

    override fun onBackPressed() = Unit

    override fun onPause() = Unit
}
