/*
 * Plays one product video inside the story player screen, configured from the activity-shared
 * ProductVideoModel, and turns player callbacks into product-detail navigation, screen closing and
 * analytics. onViewCreated fills the title, subtitle, one-item playlist and
 * MediaPlayerConfiguration. Duration and position callbacks keep second counters that
 * reportWatchTime sends at most once. Between onResume and onPause, events from playbackEvents go
 * to VideoPlayerEventConsumer through a SerialDisposable that onDestroyView disposes.
 */
package app.lanrorex

import app.analytics.events.ProductEventsTracker
import app.analytics.events.trackProductVideoCtaClicked
import app.analytics.events.trackProductVideoExited
import app.analytics.events.trackProductVideoViewed
import app.analytics.events.ScreenEventsDispatcher
import android.os.Bundle
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.mediaplayer.error_handling.exceptions.MediaFileException
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import com.velrevo.mediaplayer.ui.MediaType2 as MediaType
import com.velrevo.presentation.models.TemplateVideo
import com.velrevo.presentation.views.activities.ProductDetailActivity
import views.hide
import app.fullscreenplayer.MediaItem
import app.fullscreenplayer.MediaPlayerConfiguration
import io.reactivex.Observable as k_2
import io.reactivex.disposables.SerialDisposable as f_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.presentation2.ProductVideoModel
import extensions.formatTitle

class ProductVideoFragment() : StoryPlayerFragment() {
    private val videoModel: ProductVideoModel by sharedViewModel()

    private val analytics: ProductEventsTracker by inject()
    private val eventTracker: ScreenEventsDispatcher by inject()
    /**
     * Holds at most one subscription: set() disposes the one it replaces, and once dispose() has
     * run, anything set later is disposed at once.
     */
    private val eventDisposable: f_2 by lazy {
        f_2()
    }
    /**
     * Supplied from outside; when null, onResume subscribes to nothing.
     */
    var playbackEvents: k_2<PlayerEvent>? = null
    /**
     * Empty when the model has no video or no id, so the analytics calls still get a non-null id.
     */
    private val videoId: String
        get() = videoModel.video?.cloudinaryVideoId.orEmpty()
    private var startPosition: Int = DEFAULT_VALUE
    /**
     * Whole seconds from the last onDurationChanged, truncated, so 1_999 ms gives 1.
     */
    private var currentPosition: Int = DEFAULT_VALUE
    /**
     * Counted once per onStateChanged and reported as 1 while still 0.
     */
    private var watchCount: Int = DEFAULT_VALUE
    private var portraitTracked: Boolean = false
    /**
     * Cleared by the first reportWatchTime, so the exit event is sent at most once per fragment
     * instance.
     */
    private var pendingReport: Boolean = true
    private var slideUpShown: Boolean = false

    private val configuration: TemplateVideo.Configuration? get() = videoModel.video?.config

    /**
     * Looked up through requireView on each access, so it works only while the fragment has a
     * view.
     */
    internal val cvFullScreenMediaPlayer: FullScreenMediaPlayer
        get() = requireView().findViewById(R.id.cvFullScreenMediaPlayer)!!

    sealed class PlayerEvent {
        object StopEvent : PlayerEvent()
        object ReplayEvent : PlayerEvent()
        object ConfigChangedEvent : PlayerEvent()
    }

    /**
     * Each state change moves to the next item, counts one more watch and opens product detail;
     * the state value itself is not read.
     */
    override fun onStateChanged(state: Int) {
        cvFullScreenMediaPlayer.playNext(PlaybackInitiator.PLAYER)
        watchCount++
        openProductDetail()
    }

    override fun onPlaybackStarted() {
        sendPlaybackEvent()
        openProductDetail()
    }

    override fun onError(error: MediaFileException) {
        finishScreen()
        openProductDetail()
    }

    override fun onPlayerCloseRequested() {
        finishScreen()
    }

    override fun onActionClicked() {
        sendPlaybackEvent()
        openProductDetail()
    }

    /**
     * The viewed event fires once, and only if a callback value lies in 1_000..1_999 ms, since
     * truncation maps it to 1. The slide-up prompt needs the slideUpLayer flag and any value of at
     * least 1_000.
     */
    override fun onDurationChanged(durationMs: Long) {
        currentPosition = (durationMs / 1_000).toInt()
        if (!portraitTracked && currentPosition == 1) {
            analytics.trackProductVideoViewed(videoId, "portrait")
            portraitTracked = true
        }
        if (!slideUpShown && configuration?.slideUpLayer == true && durationMs >= 1_000) {
            slideUpShown = true
            val callToActionText = getString(R.string.btn_view_details)
            animateCallToAction(callToActionText)
        }
    }

    override fun onItemPositionChanged(mediaType: MediaType, positionMs: Long) {
        startPosition = (positionMs / 1_000).toInt()
        super.onItemPositionChanged(mediaType, positionMs)
    }

    /**
     * Watch time is reported before the activity finishes; the exit transition slides down with no
     * enter animation.
     */
    private fun finishScreen() {
        reportWatchTime()
        activity?.finish()
        activity?.overridePendingTransition(0, R.anim.slide_in_down_fast)
    }

    /**
     * Passes the model's startTime, endTime and position as the product, department and shelf ids,
     * with showVideo off.
     */
    fun openProductDetail() {
        ProductDetailActivity.start(
            requireContext(),
            productId = videoModel.startTime,
            showVideo = false,
            departmentId = videoModel.endTime,
            shelfId = videoModel.position,
        )
        activity?.overridePendingTransition(R.anim.slide_in_up_fast, R.anim.scale_down_to_half_size)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventDisposable.dispose()
        cvFullScreenMediaPlayer.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Setting null disposes the current subscription, so events are handled only while
        // resumed.
        eventDisposable.set(null)
    }

    override fun onResume() {
        super.onResume()
        eventTracker.trackScreen("product_video")
        // Errors from the stream take RxJava's missing-handler path and end as
        // OnErrorNotImplementedException sent to RxJavaPlugins.
        eventDisposable.set(playbackEvents?.subscribe(
            VideoPlayerEventConsumer<PlayerEvent>(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(videoModel) {
            // The formatted title gets an absolute size equal to the size_16sp dimension in
            // pixels, spanning the whole text.
            val titleSize = resources.getDimensionPixelSize(R.dimen.size_16sp)
            setTitle(buildSpannedString {
                append(formatTitle(title, 34), AbsoluteSizeSpan(titleSize), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            })
            view.findViewById<MaterialTextView>(R.id.txvSubtitle)!!.isVisible = true
            view.findViewById<MaterialTextView>(R.id.txvSubtitle)!!.text = description
            // A single item: the 960x540 URL, or an empty string if it is absent, with a playable
            // duration of 10_000 ms.
            cvFullScreenMediaPlayer.setMediaPlaylist(listOf(
                MediaItem(uri = video?.url?.resolution960x540 ?: "", playableDuration = 10_000L))
            )
            // Every configuration flag falls back to false when the configuration or that flag is
            // missing.
            val hasSlideUp = configuration?.slideUpLayer == true
            // Bundle.getBoolean returns false for a missing key, so whenever arguments exist the
            // muted flag is not consulted. With no arguments, muted = false gives sound on.
            setPlayerConfiguration(MediaPlayerConfiguration(
                null,
                configuration?.autoPlay ?: false,
                configuration?.loop ?: false,
                configuration?.jumpControls ?: false,
                configuration?.playControls ?: false,
                configuration?.progressBar ?: false,
                configuration?.playTime ?: false,
                configuration?.soundControls ?: false,
                false,
                hasSlideUp,
                arguments?.getBoolean("startWithSound") ?: configuration?.let { !it.muted } ?: false,
                10_000L,
                5_000,
                10_000,
            ))
            hideStoriesProgress()
            view.findViewById<AppCompatImageView>(R.id.imvThumbnail)!!.isGone = true
            view.findViewById<AppCompatImageView>(R.id.imvShare)!!.hide()
            view.findViewById<MaterialTextView>(R.id.txvShare)!!.hide()
            cvFullScreenMediaPlayer.setAutoPlayMode(getPlayerConfiguration().autoPlay)
        }
    }

    fun sendPlaybackEvent() {
        analytics.trackProductVideoCtaClicked(videoId)
    }

    /**
     * Called from finishScreen and on the stop event. For example, start 3, current 3 and count 0
     * send current 0 and count 1.
     */
    fun reportWatchTime() {
        if (pendingReport) {
            with(analytics) {
                trackProductVideoExited(
                    videoId = videoId,
                    startPosition = startPosition,
                    currentPosition = if (currentPosition == startPosition) DEFAULT_VALUE else currentPosition,
                    watchCount = if (watchCount == 0) 1 else watchCount,
                )
            }
            pendingReport = false
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
