/*
 * Shows one banner's detail: onCreate wires the toolbar back action and a throttled retry button,
 * observes the view model's banner LiveData, then asks it to load the banner named by three intent
 * extras. The retry subscription lives in a CompositeDisposable until onDestroy, and every resume
 * reports the screen to the tracker.
 */
package com.velrevo.presentation.views.activities.banners

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.analytics.events.ScreenEventsDispatcher
import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import android.view.View
import androidx.lifecycle.SavedStateHandle as g0_2
import app.banners.presentation.BannerDetailViewModel
import banner.listeners.BannerHomeBackClickListener
import banner.listeners.BannerHomeRetryHandler
import banner.listeners.BannerHomeUiStateObserver
import com.google.android.material.appbar.AppBarLayout
import com.velrevo.R
import app.json.ErrorConsumer
import java.util.concurrent.TimeUnit

class BannerHomeDetailActivity : AppCompatActivity() {

    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to this screen from another one reports it again.
        tracker.trackScreen("banner_detail")
    }

    // The view model receives eventSource as its creation parameter
    val viewModel: BannerDetailViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<BannerDetailViewModel> { parametersOf(eventSource) }
    }
    private val tracker: ScreenEventsDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ScreenEventsDispatcher::class, null, null)
    }
    /**
     * A fresh, empty handle per activity instance; declared below viewModel, but that is fine
     * because the lazy block only reads it on first access in onCreate.
     */
    private val eventSource: g0_2 = g0_2()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_banner_home_detail)

        findViewById<AppBarLayout>(R.id.abBannerHome)!!.outlineProvider = null
        findViewById<Toolbar>(R.id.tbBannerHome)!!.setNavigationOnClickListener(BannerHomeBackClickListener(this))
        val btnRetry = findViewById<AppCompatButton>(R.id.btnRetry)!!
        // throttleFirst lets the first tap of each 500 ms window through: taps at 0, 300 and 600
        // ms reach the retry handler at 0 and 600 only.
        disposables.add(
            btnRetry.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(BannerHomeRetryHandler(this), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        viewModel.bannerDetailLiveData.observe(this, BannerHomeUiStateObserver(this))
        // A missing extra falls back to DEFAULT_VALUE, so the view model is asked for id 0L.
        viewModel.loadBannerDetail(
            bannerId = intent.getLongExtra("bannerId", DEFAULT_VALUE.toLong()),
            storeId = intent.getLongExtra("storeId", DEFAULT_VALUE.toLong()),
            zoneId = intent.getLongExtra("zoneId", DEFAULT_VALUE.toLong())
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the retry click subscription so the handler holding this activity receives no
        // clicks after destruction.
        disposables.clear()
    }

    /** The view of this screen with the given id, for the state observer. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
