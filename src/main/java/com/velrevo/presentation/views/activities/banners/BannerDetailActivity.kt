/*
 * Shows the detail of the banner whose id comes in the intent. It colours the status bar and
 * toolbar from store data, throttles search clicks, and listens to app-wide events. Subscriptions
 * made in onCreate live until onDestroy, while the reload subscription lives only from onResume to
 * onPause. Audio starts on only in normal ringer mode, and volume-up can switch it on later.
 */
package com.velrevo.presentation.views.activities.banners

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle as g0_2
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.banners.presentation.BannerDetailViewModel
import app.cart4.CartController
import app.presentation.applySchedulers
import app.events.AppEvents
import app.home.StoreDataViewModel
import app.json.ErrorConsumer
import app.presentation2.StoreChangeViewModel
import banner.listeners.ActionEventFilter
import banner.listeners.BannerDetailBackClickListener
import banner.listeners.BannerDetailEventHandler
import banner.listeners.BannerDetailReloadHandler
import banner.listeners.BannerDetailStateObserver
import banner.listeners.BannerDetailUiStateObserver
import banner.listeners.BannerSearchLauncher
import banner.listeners.ErrorStackTracePrinter
import banner.listeners.RetryEventFilter
import banner.listeners.ThrowableStackTracePrinter
import com.velrevo.R
import utils.BundleBuilder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_banner_detail.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class BannerDetailActivity : AppCompatActivity() {
    /**
     * A new, empty SavedStateHandle is built for each activity instance, and Koin hands it to
     * BannerDetailViewModel through parametersOf when that view model is created.
     */
    private val viewModelStore = g0_2()
    val bannerViewModel: StoreChangeViewModel by viewModel()
    val detailViewModel: BannerDetailViewModel by viewModel { parametersOf(viewModelStore) }
    private val bannerConfig: StoreDataViewModel by viewModel()
    val cartRepository: ProductEventsTracker by inject()
    val analyticsTracker: ScreenEventsDispatcher by inject()

    private val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Falls back to 0 (DEFAULT_FLAG) when the intent has no "bannerId" extra, so loadBannerDetail
     * is then asked for banner 0.
     */
    fun getBannerId(): Long {
        return intent.getLongExtra("bannerId", DEFAULT_FLAG.toLong())
    }

    /**
     * Vibrate counts as silent too; either mode makes onCreate set turnOnAudioLiveData to false.
     */
    private fun isSilentMode(): Boolean {
        return audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT ||
                audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE
    }

    /**
     * clear() disposes the subscriptions but keeps the container usable, which lets onResume add
     * to pauseDisposables again after each onPause.
     */
    private val disposables = CompositeDisposable()
    private val pauseDisposables = CompositeDisposable()
    private val playbackController by lazy { CartController(this) }

    /**
     * Runs during construction, so the lazy controller is created and subscribed before onCreate.
     * onPause unsubscribes it, and onResume subscribes again through subscribeIfNeeded.
     */
    init {
        playbackController.subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_banner_detail)

        val color = bannerConfig.getStoreData().color
        BundleBuilder.setStatusBarColor( this, BundleBuilder.parseColor(color))
        abDetailBanner.setBackgroundColor(
            BundleBuilder.parseColorWithOpacity(
                color
            )
        )
        cvCartIconBanner.observeCartCounter()

        // throttleFirst keeps the first click and drops others within the next 500 ms, e.g. clicks
        // at 0, 200 and 600 ms launch the search at 0 and 600 ms.
        disposables.add(
            btnSearchBanner
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(BannerSearchLauncher(this), ErrorConsumer)
        )


        tbDetailBanner.setNavigationOnClickListener(BannerDetailBackClickListener(this))

        bannerViewModel.changeModalityState.observe(this, BannerDetailStateObserver(this))

        // Subscribed once for the activity's lifetime, with Schedulers.io() and the main-thread
        // scheduler; only events accepted by ActionEventFilter reach the handler.
        disposables.add(
            AppEvents.applicationEvents
                .applySchedulers(Schedulers.io(), AndroidSchedulers.mainThread())
                .filter(ActionEventFilter())
                .subscribe(BannerDetailEventHandler(this), ThrowableStackTracePrinter::invoke)
        )

        detailViewModel.bannerDetailLiveData.observe(this, BannerDetailUiStateObserver(this))

        // True only in normal ringer mode.
        detailViewModel.turnOnAudioLiveData.value = !isSilentMode()

        detailViewModel.loadBannerDetail(getBannerId(), null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Raises audio only from silent or vibrate mode; the key still goes to super and is not
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && isSilentMode())
            detailViewModel.turnOnAudioLiveData.value = true

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        playbackController.unsubscribe()
        // Drops the reload subscription so app events no longer trigger reloads while the screen
        // is in the background.
        pauseDisposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Added again on each resume because onPause clears it; RetryEventFilter decides which
        // events reach BannerDetailReloadHandler.
        pauseDisposables.add(
            AppEvents.applicationEvents
                .applySchedulers(Schedulers.io(), AndroidSchedulers.mainThread())
                .filter(RetryEventFilter())
                .subscribe(BannerDetailReloadHandler(this), ErrorStackTracePrinter::invoke)
        )
        analyticsTracker.trackScreen("banner_detail")
        playbackController.subscribeIfNeeded()
        cvBannerVolumetricWeightDetailBanner.bindVolumetricWeight()
    }

    /**
     * Looks the view up with findViewById on every call, with no caching.
     */
    fun findCachedViewById(id: Int): android.view.View? = findViewById(id)

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
