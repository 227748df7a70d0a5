package app.home2

import android.content.Intent
import app.navigation.drawer.PresenterLifecycle
import com.velrevo.R
import java.util.concurrent.TimeUnit

class RefreshPresenter(private val view: RefreshView) : PresenterLifecycle {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun setupNavigation() {
        with(view) {
            disposables.a(e.f_2.e(getButton()).n(500L, TimeUnit.MILLISECONDS).k({
                refresh()
            }, or.n_2.b, io.reactivex.internal.functions.Functions.c, io.reactivex.internal.functions.Functions.d))
            val swipeRefreshLayout = getSwipeRefreshLayout()
            swipeRefreshLayout.setOnRefreshListener {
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

    override fun onDestroy() {
        disposables.e()
    }

    override fun onBackPressed() = Unit

    override fun onPause() = Unit
}
