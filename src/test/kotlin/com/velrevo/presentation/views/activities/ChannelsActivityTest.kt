/*
 * Opens ChannelsActivity with ChannelArguments for a store-home channel and follows what its story
 * player does. The tests check the progress segments and the first segment's duration, the title,
 * and the call to action for a product-set story and for a link story. They also check that back
 * closes the screen with a result and that the video story is queued for download and played.
 * Loading and playback finish off the main thread, so the tests poll with idleUntil rather than
 * idling the looper once. Each opened screen is recorded and destroyed in tearDown.
 */
package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.ui.PlayerView
import com.velrevo.mediaplayer.internal.playback.PlaybackInitiator
import com.velrevo.mediaplayer.internal.playback.VideoDownloadService
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer
import org.junit.Assert.assertNotNull
import app.stories.usecases.StoriesRepositories
import com.velrevo.R
import com.velrevo.domain.models.stories.Placement
import com.velrevo.mediaplayer.stories.SegmentedProgressBar
import com.velrevo.presentation.models.stories.ChannelArguments
import io.reactivex.schedulers.Schedulers
import androidx.core.view.children
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn
import ui.stories.progress.SegmentView

/** J11: a store channel's stories open in the story player at the channel's first story. */
@RunWith(RobolectricTestRunner::class)
class ChannelsActivityTest {

    @Before
    fun setUp() {
        // The Koin-provided StoriesRepositories loads the STORE_HOME channels on an io thread, and
        // blockingAwait holds setUp until they are stored. The store id 101 written just before is
        // the storeId the link story's deep link carries.
        BackendStandIn.start()
        // The store the customer chose (as the store selection saves it).
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putInt("warehouseId", 1001).putString("storeIdModality", "101")
            .putString("storeName", "Velrevo Súper").putString("type", "supermarket").commit()
        // The store home keeps its channels before it opens one (FeaturedFragment, ChannelsViewModel.loadChannels).
        GlobalContext.get().get<StoriesRepositories>().loadStoryHomeChannels(Placement.STORE_HOME)
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<ChannelsActivity>>()

    @After
    fun tearDown() {
        // Closed, the players stop their stories' timers and downloads before the next test.
        screens.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    /** The stories of [arguments]' channel, as the store home or a brand room opens them. */
    private fun open(arguments: ChannelArguments): ChannelsActivity {
        // The arguments travel as the "channel_arguments" extra. The controller is recorded before
        // setup() runs, so tearDown destroys it even if setup throws.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChannelsActivity::class.java).putExtra("channel_arguments", arguments)
        return Robolectric.buildActivity(ChannelsActivity::class.java, intent).also { screens += it }.setup().get()
    }

    /**
     * Makes up to 100 rounds: each moves the main looper 20 ms forward, checks done, and sleeps 50
     * ms if it is not yet true. On timeout it returns without failing and leaves the next
     * assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aChannelOpensAtItsFirstStoryWithOneProgressSegmentPerStory() {
        val activity = open(ChannelArguments.StoreHome(channelId = 1, sourceScreen = "store"))

        idleUntil { activity.findViewById<SegmentedProgressBar>(R.id.cvStoriesProgressView)?.childCount ?: 0 > 0 }
        // Only SegmentView children are counted; the test expects one per story, two for channel
        // 1.
        val segments = activity.findViewById<SegmentedProgressBar>(R.id.cvStoriesProgressView)!!.children.filterIsInstance<SegmentView>().toList()
        assertEquals(2, segments.size) // the channel's two published stories
        // The first segment's animation duration stays 0 until its story's media has started.
        idleUntil { segments[0].progressAnimation.duration > 0 } // once the first story's media has started
        assertEquals(5000L, segments[0].progressAnimation.duration) // the first story fills its segment over its 5 s
        // startsWith lets the title continue after "Lo más fresco".
        assertTrue(activity.findViewById<TextView>(R.id.txvTitle)!!.text.startsWith("Lo más fresco"))
    }

    @Test
    fun aProductSetStorysCallToActionOpensItsProducts() {
        val activity = open(ChannelArguments.StoreHome(channelId = 1, sourceScreen = "store"))
        // After its first second, the product-set story (9001, tag "fresco") offers its products.
        val button = { activity.findViewById<TextView>(R.id.btnCallToAction) }
        // Waits until the button's label has changed to "Ver productos" before it is checked and
        // clicked.
        idleUntil { button()?.text?.toString() == "Ver productos" }
        assertEquals("Ver productos", button()!!.text.toString())

        button()!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EvnoDorActivity::class.java.name, next.component!!.className)
        // The three extras, typeToOpen, tag and storyId, are compared as one list. getLongExtra
        // falls back to 0 when storyId is missing.
        assertEquals(listOf("product_set", "fresco", 9001L), listOf(next.getStringExtra("typeToOpen"), next.getStringExtra("tag"), next.getLongExtra("storyId", 0)))
    }

    @Test
    fun aLinkStorysCallToActionClosesTheStoriesForTheStoreHomeWithItsLink() {
        val activity = open(ChannelArguments.StoreHome(channelId = 2, sourceScreen = "store"))
        // Channel 2's page (the pager holds channel 1's too): after its first second its link story shows
        // the call to action (its colour animation set up) with the link bound.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<app.lanrorex.StoryChannelFragment>().first { it.channelId == 2L } }
        // Each call of page looks the fragment up again and picks channel 2's StoryChannelFragment
        // by channelId. A colour animation duration of 1000 ms is the sign that its link story's
        // call to action is ready.
        idleUntil { page().colorAnimator.duration == 1000L }

        page().requireView().findViewById<View>(R.id.btnCallToAction)!!.performClick()
        // The click finishes the activity, so the test waits for isFinishing before reading the
        // activity it started.
        idleUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeStoreActivity::class.java.name, next.component!!.className)
        val link = next.getParcelableExtra<com.velrevo.presentation.models.DeepLink>("deepLink")!!
        // The deep link carries type "banner", the stored store 101, channel 2 as its bannerId,
        // and story 9002.
        assertEquals(listOf("banner", 101L, 2L, 9002L), listOf(link.type, link.storeId, link.bannerId, link.storyId))
    }

    @Test
    fun backClosesTheStoriesWithAnOkResult() {
        val activity = open(ChannelArguments.StoreHome(channelId = 1, sourceScreen = "store"))
        idleUntil { activity.findViewById<SegmentedProgressBar>(R.id.cvStoriesProgressView)?.childCount ?: 0 > 0 }

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Back both finishes the screen and sets RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theStoriesGoThroughTheMediaPresentersAndTheVideoIsDownloaded() {
        val activity = open(ChannelArguments.StoreHome(channelId = 1, sourceScreen = "store"))
        idleUntil { activity.findViewById<SegmentedProgressBar>(R.id.cvStoriesProgressView)?.childCount ?: 0 > 0 }

        // VideoPresenter queues the playlist on the download service (the video story 9005 too).
        val downloads = generateSequence { shadowOf(activity.application).nextStartedService }
            .filter { it.component?.className == VideoDownloadService::class.java.name }
            .map { it.getParcelableExtra<DownloadRequest>("download_request")!!.uri.toString() }.toList()
        // downloads was built by draining nextStartedService until it returned null, keeping only
        // VideoDownloadService starts and reading the URI of each one's DownloadRequest. Draining
        // the queue means those starts cannot be read again.
        assertTrue(downloads.contains("https://img.velrevo.example/stories/9005.mp4"))

        // The next story, the video, is played by VideoPresenter on the video view.
        activity.findViewById<FullScreenMediaPlayer>(R.id.cvFullScreenMediaPlayer)!!.playNext(PlaybackInitiator.USER)
        // Idling runs the work that playNext posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // A player attached to videoPlayerView shows the video story is playing in that view.
        assertNotNull(activity.findViewById<PlayerView>(R.id.videoPlayerView)!!.player)
    }
}
