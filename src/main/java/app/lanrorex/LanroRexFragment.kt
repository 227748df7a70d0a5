/*
 * Shows one product media resource in one of two ways: as an embedded video player when a player
 * configuration argument is present, or else as a static image. The image opens a zoom fragment
 * when tapped. newInstance puts the resource and the optional configuration in the arguments, but
 * keeps the optional player state stream in a plain field. While resumed, the fragment subscribes
 * to that stream and turns audio on for each Ready state; pausing or destroying the view disposes
 * that subscription. Player callbacks feed the view model with watch time, replay count, media
 * duration and a one-time viewed analytics event.
 */
package app.lanrorex

import app.analytics.events.ProductEventsTracker
import app.analytics.events.trackProductVideoViewed
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.fullscreenplayer.MediaPlayerConfiguration
import images.loadImage
import kotlinx.android.synthetic.main.fragment_product_detail_multimedia.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.video.VideoReproductionViewModel
import views.hide
import views.show

class LanroRexFragment : Fragment(R.layout.fragment_product_detail_multimedia) {

    private val viewModel: VideoReproductionViewModel by viewModel()
    private val analytics: ProductEventsTracker by inject()

    /**
     * Assigned only in newInstance; when null, onResume passes null to the SerialDisposable and
     * nothing is subscribed.
     */
    private var playerStates: io.reactivex.Observable<PlayerState>? = null

    /**
     * Holds the configuration's autoPlay flag so playback starts on the first onResume rather than
     * when the media loads; it is cleared once used.
     */
    private var resumeOnStart: Boolean = false

    /**
     * Falls back to an empty string when the arguments or the key are missing.
     */
    private val resource: String
        get() = arguments?.getString(EXTRA_RESOURCE, "") ?: ""

    /**
     * Called from the player's error callback registered in onViewCreated; by default it does
     * nothing.
     */
    var onErrorPlaying: () -> Unit = {}

    /**
     * Setting a new disposable disposes the one it replaces, so each resume swaps out the earlier
     * subscription and set(null) cancels it.
     */
    private val playbackTracker: io.reactivex.disposables.SerialDisposable by lazy { io.reactivex.disposables.SerialDisposable() }

    override fun onDestroyView() {
        // Undoes the addObserver call in onViewCreated before the view is torn down.
        viewLifecycleOwner.lifecycle.removeObserver(cvEmbeddableMediaPlayerProductDetail)
        // Dispose the current player state subscription
        playbackTracker.set(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        playbackTracker.set(null)
    }

    override fun onResume() {
        super.onResume()
        // Only Ready states pass the filter, and each one enables audio; stream errors are
        // reported to Crashlytics.
        playbackTracker.set(playerStates
                ?.filter {
                    it == PlayerState.Ready
                }
                ?.subscribe({
                    cvEmbeddableMediaPlayerProductDetail.setAudioState(true)
                }, {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(it)
                }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        // With autoPlay true, the first resume starts playback and clears the flag; any later
        // resume, such as after a pause, pauses the player instead.
        if (resumeOnStart) {
            cvEmbeddableMediaPlayerProductDetail.resumePlayback()
            resumeOnStart = false
        } else {
            cvEmbeddableMediaPlayerProductDetail.pausePlayback()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getParcelable<MediaPlayerConfiguration>(EXTRA_PLAYER_CONFIG)?.let {
            resumeOnStart = it.autoPlay

            imvProductDetail.hide()
            // The configuration is copied with autoPlay false so loading does not start playback;
            // starting is left to onResume through resumeOnStart.
            cvEmbeddableMediaPlayerProductDetail.configuration = it.copy(autoPlay = false)
            cvEmbeddableMediaPlayerProductDetail.loadMediaFile(resource)
            cvEmbeddableMediaPlayerProductDetail.show()
        } ?: run {
            cvEmbeddableMediaPlayerProductDetail.hide()
            imvProductDetail.loadImage(url = resource, resPlaceHolder = R.drawable.ic_product_placeholder, errorPlaceHolder = R.drawable.ic_product_placeholder)
            imvProductDetail.show()
        }

        // The click listener is set in both branches, but the image is hidden in the video branch.
        imvProductDetail.setOnClickListener { openZoomMultimedia() }
        cvEmbeddableMediaPlayerProductDetail.onErrorPlayingMedia = { onErrorPlaying() }
        // The example position 1500 is at least 1000, so it fires the viewed event once and sets
        // the flag; watch time grows only while the player reports playing.
        cvEmbeddableMediaPlayerProductDetail.onPositionUpdated = { position, durationPlayedOnLastPosition ->
            if (position >= MIN_VIEWED_POSITION && !viewModel.isVideoWatchedAlready) {
                analytics.trackProductVideoViewed(viewModel.cloudinaryVideoId ?: "", "landscape")
                viewModel.isVideoWatchedAlready = true
            }

            if (cvEmbeddableMediaPlayerProductDetail.isPlaying())
                viewModel.timeViewed += durationPlayedOnLastPosition
        }
        // When the media ends, the watch time resets and the replay count goes up by one.
        cvEmbeddableMediaPlayerProductDetail.onCurrentMediaEnded = { _, _ ->
            viewModel.apply {
                timeViewed = 0L
                reproductionsNumber++
            }
        }
        // Stores the duration reported when playback starts.
        cvEmbeddableMediaPlayerProductDetail.onStartPlayingMedia = { _, duration -> viewModel.mediaDuration = duration }
        // Ties the player to the view lifecycle until onDestroyView removes it.
        viewLifecycleOwner.lifecycle.addObserver(cvEmbeddableMediaPlayerProductDetail)
    }

    private fun openZoomMultimedia() {
        (activity as? ProductDetailActivity)?.apply {
            zoomFragment = ZoomImageFragment().apply {
                arguments = bundleOf(EXTRA_RESOURCE to resource)
            }
            prepareZoomView()
            zoomFragment?.let { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fcContainerFragments, fragment, ZOOM_MEDIA_FRAGMENT_TAG)
                    .commit()
            }

            // The non-null assertion throws if the activity has no container with this id.
            findViewById<FragmentContainerView>(R.id.fcContainerFragments)!!.show()
        }
    }

    /**
     * Ready is the only state, so the filter in onResume matches every emission of this type.
     */
    sealed class PlayerState {
        object Ready : PlayerState()
    }

    companion object {
        private const val ZOOM_MEDIA_FRAGMENT_TAG = "ZoomMultimediaFragment"

        // Playback position from which the video counts as viewed
        private const val MIN_VIEWED_POSITION = 1000L

        private const val EXTRA_RESOURCE = "resource"
        private const val EXTRA_PLAYER_CONFIG = "playerConfiguration"

        fun newInstance(resource: String, playerConfig: MediaPlayerConfiguration? = null, playerStates: io.reactivex.Observable<PlayerState>? = null): LanroRexFragment {
            return LanroRexFragment().apply {
                arguments = bundleOf(
                    EXTRA_RESOURCE to resource,
                    EXTRA_PLAYER_CONFIG to playerConfig)
                // The stream is set on the instance, not in the bundle, unlike the other two
                // values.
                this.playerStates = playerStates
            }
        }
    }
}
