/*
 * Hosts a full-screen pager of story channels in an immersive window that keeps the screen on
 * while focused. onCreate opens the ExoPlayer scope, wires pager and gesture callbacks to listener
 * classes that receive this activity, and asks ChannelsViewModel to load channels for the
 * placement in the launch arguments; onDestroy closes that scope. The ChannelArguments parcelable
 * stored under "channel_arguments" by launchForResult must be present, since getChannelArguments
 * throws without it. A back press goes through closeWithTrigger, which may report a story exit
 * before finish sends the adapter's close event, clears the current channel and returns RESULT_OK.
 */
package com.velrevo.presentation.views.activities

import app.analytics.events.storyExited
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import com.velrevo.presentation.models.channels.CloseTrigger
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.models.stories.ChannelArguments.PriteNoMainChannel
import com.velrevo.presentation.models.stories.ChannelArguments.StoreHome
import app.stories.StoriesPagerAdapter
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.ui.gestures.DragDirectionCallback
import app.ui.gestures.DragOffsetCallback
import app.ui.gestures.SwipeUpTouchListener
import kotlinx.android.synthetic.main.activity_channels.*
import app.ui.listeners2.ChannelDragListener
import app.ui.listeners2.ChannelEventObserver
import app.ui.listeners2.ChannelOverscrollAction
import app.ui.listeners2.ChannelPageSelectedHandler
import app.ui.listeners2.ChannelScrollListener
import app.ui.listeners2.ChannelsExitAction
import app.ui.listeners2.ChannelsListObserver
import app.injection.media.closeExoPlayerScope
import app.injection.media.getExoPlayerScope
import org.koin.android.ext.android.get
import pager.onPageChanged
import pager.setOverScrollListener
import presentation.viewmodels.ChannelsViewModel
import presentation.viewmodels.ChannelsViewModel.ChannelsViewModelFactory
import presentation.viewmodels.StoriesViewModel
import presentation.viewmodels.StoriesViewModel.StoriesViewModelFactory

class ChannelsActivity : AppCompatActivity() {

    /**
     * Resolved from Koin on first access; closeWithTrigger reports story exits through it.
     */
    val storyTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ProductEventsTracker>()
    }

    private val videoTrackerLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ScreenEventsDispatcher>()
    }

    /**
     * Both view models are scoped to this activity and built by factories that receive it.
     */
    val channelStoreViewModel by viewModels<StoriesViewModel> { StoriesViewModelFactory(this) }

    private val placementViewModelLazy by viewModels<ChannelsViewModel> { ChannelsViewModelFactory(this) }

    /**
     * Assigned in onCreate; finish and onResume read it, so they throw if run before that.
     */
    lateinit var channelsPagerAdapter: StoriesPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channels)

        // Opened before the adapter is built; onDestroy closes it with closeExoPlayerScope.
        getExoPlayerScope()
        channelsPagerAdapter = StoriesPagerAdapter(this)

        vpChannels.run {
            adapter = channelsPagerAdapter
            // Keeps one page on each side of the visible one alive.
            offscreenPageLimit = 1
            setOverScrollListener(
                onOverScrollingLastPage = ChannelOverscrollAction(this@ChannelsActivity)
            )
            onPageChanged(ChannelPageSelectedHandler(this@ChannelsActivity))
        }

        cvDraggableSurface.setOnDragDismissedListener(
            DragDirectionCallback(ChannelDragListener(this))
        )

        cvDraggableSurface.setOnDraggingListener(
            DragOffsetCallback(ChannelScrollListener(this))
        )

        nsvScrollViewParent.run {
            // The scroll parent shows no overscroll effect, and its touches go to
            // SwipeUpTouchListener, which is handed ChannelsExitAction.
            overScrollMode = View.OVER_SCROLL_NEVER
            setOnTouchListener(
                SwipeUpTouchListener(ChannelsExitAction(this@ChannelsActivity))
            )
        }

        // ChannelsListObserver receives the loaded channel list and ChannelEventObserver the view
        // model's actions; loading uses the placement from the launch arguments.
        placementViewModelLazy.mutableChannels.observe(this, ChannelsListObserver(this))
        placementViewModelLazy.actions.observe(this, ChannelEventObserver(this))
        placementViewModelLazy.loadSortedChannels(
            placement = getChannelArguments().placement
        )
    }

    /**
     * Clearing currentChannelId makes the onResume observer fall back to the launch channel id;
     * the exit animation slides this screen down, with no enter animation for the screen below.
     */
    override fun finish() {
        channelsPagerAdapter.sendCloseEvent()
        placementViewModelLazy.currentChannelId = null
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(
            0,
            R.anim.slide_in_down_fast
        )
    }

    override fun onBackPressed() {
        closeWithTrigger(CloseTrigger.USER_PRESS_BACK_NATIVE_BUTTON)
    }

    // Reports the exit unless the last story ended on its own
    fun closeWithTrigger(closeTrigger: CloseTrigger) {
        // Runs for every trigger, before the exit check.
        channelStoreViewModel.dispatchLastEndedStory()

        // The exit event is sent only when the trigger is not AUTOMATIC_AFTER_LAST_STORY and
        // isLastPosition is exactly false; a null isLastPosition skips it too. A back press on a
        // middle story reports, a back press on the last position does not.
        channelStoreViewModel.takeIf {
            closeTrigger != CloseTrigger.AUTOMATIC_AFTER_LAST_STORY && it.isLastPosition == false
        }?.run {
            // When isLoadVideo is exactly true the current story is reported, otherwise
            // previousOrNextStoryId.
            val targetStoryId = if (isLoadVideo == true) currentStoryId else previousOrNextStoryId

            // Null values become 0 (story length 0.0), dismissed counts as interrupted only when
            // exactly true, and both product fields are sent as 0.
            storyTracker.storyExited(
                storyPosition = currentPosition.toInt(),
                seenProgress = storyLength ?: 0.0,
                watchedProgress = currentProgress,
                storyId = targetStoryId?.toInt() ?: 0,
                isStoryInterrupted = dismissed == true,
                productPosition = 0L.toInt(),
                productId = 0L.toInt(),
                priteNoId = getPriteNoIdOrNull()?.toInt() ?: 0,
            )
        }

        // Runs whether or not an event was sent.
        finish()
    }

    /**
     * Throws NullPointerException when the extras or the parcelable are missing.
     */
    fun getChannelArguments(): ChannelArguments = intent.extras?.run {
        getParcelable<ChannelArguments>("channel_arguments")
    }!!

    /**
     * The when has no else branch, so it compiles only because these two cases cover
     * ChannelArguments; StoreHome carries no id and maps to null.
     */
    fun getPriteNoIdOrNull(): Long? = when (getChannelArguments()) {
        is StoreHome -> null
        is PriteNoMainChannel -> (getChannelArguments() as PriteNoMainChannel).priteNoId
    }

    override fun onDestroy() {
        // Sets the layout flags without SYSTEM_UI_FLAG_IMMERSIVE, the one flag
        // onWindowFocusChanged adds, before the player scope is closed.
        val decorView: View = window.decorView
        val uiOptions =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = uiOptions

        closeExoPlayerScope()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Tracked as video_stories on every resume, not only the first.
        videoTrackerLazy.trackScreen(screen = "video_stories")

        // Each time the channel list changes, the pager jumps without animation to
        // currentChannelId when set, otherwise to the channel id from the launch arguments.
        placementViewModelLazy.mutableChannels.observe(this) {
            placementViewModelLazy.currentChannelId?.let { currentChannelId ->
                val selectedChannelPosition: Int =
                    channelsPagerAdapter.findPositionByChannelId(currentChannelId)
                vpChannels.setCurrentItem(
                    selectedChannelPosition /* item = */,
                    false /* smoothScroll = */
                )
            } ?: run {
                val channelPosition = channelsPagerAdapter.findPositionByChannelId(
                    getChannelArguments().channelId
                )
                vpChannels.setCurrentItem(
                    channelPosition /* item = */,
                    false /* smoothScroll = */
                )
            }
        }
    }

    companion object {
        /** Opens the stories of [channelArguments] sliding up; the caller gets RESULT_OK back under [requestCode]. */
        fun launchForResult(activity: Activity, channelArguments: ChannelArguments, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, ChannelsActivity::class.java).putExtra("channel_arguments", channelArguments),
                requestCode,
                ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_up_fast, 0).toBundle()
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied each time the window regains focus: keep-screen-on, plus the layout flags
            // from onDestroy with SYSTEM_UI_FLAG_IMMERSIVE added.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val decorView: View = window.decorView
            val uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.systemUiVisibility = uiOptions
        }
    }
}
