/*
 * Shows the products for a tag taken from the launching intent and closes with a slide-down
 * animation. Two view models are created lazily through getOwnerViewModel, and their LiveData are
 * observed from onCreate. The cart controller is subscribed when the activity is constructed,
 * unsubscribed in onPause and subscribed again in onResume if needed. App events are listened to
 * twice: one filtered stream lives from onCreate to onDestroy in destroyDisposables, and another
 * is rebuilt on each resume and dropped on pause through pauseDisposables. A back press first
 * closes an open image zoom inside a product detail fragment before it finishes the activity.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners2.ClosedStateFilter
import app.ui.listeners2.EventInstanceFilter
import app.ui.listeners2.StoryCloseConsumer
import app.ui.listeners2.EvnoDorObserver
import app.ui.listeners2.EvnoDorRefreshConsumer
import app.ui.listeners2.EvnoDorStateObserver
import app.ui.listeners2.ThrowablePrinter
import app.ui.listeners2.ThrowableReporter
import app.cart4.CartController
import com.velrevo.R
import app.events.AppEvents
import di.getOwnerViewModel
import app.department.MainThreadUtils
import app.department.SchedulerUtils
import app.evnodor.EmptyState
import app.evnodor.ProductDetailFragment
import app.presentation2.ProductListViewModel
import app.presentation2.StoreChangeViewModel

class EvnoDorActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private val productsViewModel by lazy {
        getOwnerViewModel(this, null, ProductListViewModel::class)
    }
    val storiesViewModel by lazy {
        getOwnerViewModel(this, null, StoreChangeViewModel::class)
    }
    private val presenter by lazy {
        CartController(this)
    }
    private val emptyState = EmptyState()
    private val destroyDisposables = io.reactivex.disposables.CompositeDisposable()
    private val pauseDisposables = io.reactivex.disposables.CompositeDisposable()

    init {
        presenter.subscribe()
    }

    /**
     * Returns the "typeToOpen" extra, or "" when there is no intent, no extras or no such key, so
     * callers never get null.
     */
    fun getTypeToOpen(): String {
        intent?.let { intent ->
            intent.extras?.let {
                return it.getString("typeToOpen", "") ?: ""
            }
        }
        return ""
    }

    /** The texts that EmptyStateFragment shows when the story's products are not available. */
    fun getEmptyState(): EmptyState = emptyState

    override fun onBackPressed() {
        var needFinish = true
        // Only the first fragment in the manager is checked. If it is a product detail fragment
        // with its zoom container visible, back hides the zoom and the activity stays open.
        supportFragmentManager.fragments.firstOrNull()?.let { fr ->
            if (fr is ProductDetailFragment) {
                fr.requireView().findViewById<ConstraintLayout>(R.id.clContainerZoomImage)!!.apply {
                    if (visibility == View.VISIBLE) {
                        fr.hideZoom()
                        needFinish = false
                    }
                }
            }
        }
        if (needFinish) {
            finish()
            // DEFAULT_ZERO as the enter animation means no animation for the screen underneath,
            // while this one slides down.
            overridePendingTransition(DEFAULT_ZERO, R.anim.slide_in_down_fast)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_story_products)
        // Both observers are given the activity itself, which is also the lifecycle owner, so they
        // stop receiving updates once it is destroyed.
        productsViewModel.productsState.observe(this, EvnoDorObserver<Unit>(this))
        storiesViewModel.changeModalityState.observe(this, EvnoDorStateObserver<Unit>(this))
        // Kept until onDestroy, so unlike the resume-time stream it still receives events while
        // the activity is paused. Its errors go to ThrowableReporter.
        destroyDisposables.add(
            SchedulerUtils.applySchedulers(
                AppEvents.events(),
                io.reactivex.schedulers.Schedulers.io(),
                MainThreadUtils.observeMainThread(io.reactivex.schedulers.Schedulers.io(), "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
            )
                .filter(EventInstanceFilter)
                .subscribe(
                    StoryCloseConsumer(this),
                    ThrowableReporter,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
        // A missing "tag" extra loads with "".
        productsViewModel.loadProductsWithTag(intent?.extras?.getString("tag", "") ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the onCreate subscription and leaves the container usable.
        destroyDisposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribeIfNeeded in onResume, so the controller is only attached while the
        // activity is in the foreground.
        presenter.unsubscribe()
        pauseDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // This subscription is disposed in onPause, so it is made again on every resume.
        pauseDisposables.add(
            SchedulerUtils.applySchedulers(
                AppEvents.events(),
                io.reactivex.schedulers.Schedulers.io(),
                MainThreadUtils.observeMainThread(io.reactivex.schedulers.Schedulers.io(), "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
            )
                .filter(ClosedStateFilter)
                .subscribe(
                    EvnoDorRefreshConsumer<Unit>(this),
                    ThrowablePrinter,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
        presenter.subscribeIfNeeded()
    }
}
