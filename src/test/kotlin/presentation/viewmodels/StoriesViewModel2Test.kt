/*
 * Tests StoriesViewModel2 loading a channel's stories through StoriesTestKoin, and where the
 * player starts via firstUnviewedIndex. Each load builds a fresh view model and polls
 * storiesRequestState while idling the main looper. setStoryViewed stores the view on the io
 * scheduler, so loadAfterView keeps reloading until the expected start index appears. The
 * viewModel field always holds the latest view model, which setStoryViewed and getStory act on.
 */
package presentation.viewmodels

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.contracts.AccessTokenProvider
import app.stories.state.StoriesState
import app.stories.usecases.RemoteStoriesCountryDeps
import com.velrevo.presentation.models.stories.ChannelArguments
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J11: a channel's stories for the story player, and where the player starts in them. */
@RunWith(RobolectricTestRunner::class)
class StoriesViewModel2Test {

    @Before
    fun start() = StoriesTestKoin.start()

    @After
    fun stop() = StoriesTestKoin.stop()

    /**
     * Replaced by every load, so later calls act on the view model of the most recent load.
     */
    private lateinit var viewModel: StoriesViewModel2

    private fun newViewModel(): StoriesViewModel2 {
        val koin = GlobalContext.get()
        // The deep-link use case is not reached by these paths.
        val deepLinks = RemoteStoriesCountryDeps(koin.get(), koin.get(), object : AccessTokenProvider { override fun getAccessToken() = "CO" })
        // koin.get() resolves the remaining dependencies by the parameter types; the trailing
        // lambda does nothing.
        return StoriesViewModel2(SavedStateHandle(), koin.get(), koin.get(), deepLinks, {})
    }

    /** Loads into a new view model, as each story screen makes its own. */
    private fun load(arguments: ChannelArguments): StoriesState? {
        viewModel = newViewModel()
        viewModel.loadStories(arguments)
        // Makes up to 100 rounds of idle, read and 50 ms sleep, returning the first state that is
        // neither null nor Idle.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.storiesRequestState.value
            if (state != null && state != StoriesState.Idle) return state
            Thread.sleep(50)
        }
        return viewModel.storiesRequestState.value
    }

    /** Loads again until a story marked viewed shows in the load (the view is stored on the io scheduler). */
    private fun loadAfterView(arguments: ChannelArguments, firstUnviewed: Int?): StoriesState.Success {
        // Makes up to 50 fresh loads 50 ms apart and returns the first whose start index equals
        // firstUnviewed. If none matches, one last load is returned so the caller's assertion
        // fails on it.
        repeat(50) {
            val state = load(arguments) as StoriesState.Success
            if (state.firstUnviewedIndex() == firstUnviewed) return state
            Thread.sleep(50)
        }
        return load(arguments) as StoriesState.Success
    }

    @Test
    fun theChannelsPublishedStoriesPlayFromTheFirstOneNotSeen() {
        val first = load(ChannelArguments.StoreHome(channelId = 1)) as StoriesState.Success
        // Channel 1 publishes stories 9001 and 9005 in that order, and none is viewed yet, so
        // playback starts at index 0.
        assertEquals(listOf(9001L, 9005L), first.stories.map { it.id })
        assertEquals(0, first.firstUnviewedIndex())

        viewModel.setStoryViewed(storyId = 9001, channelId = 1)
        val second = loadAfterView(ChannelArguments.StoreHome(channelId = 1), firstUnviewed = 1)
        // With 9001 viewed, playback starts at index 1, which is story 9005. Index 2 is past the
        // two stories, so getStory gives null.
        assertEquals(1, second.firstUnviewedIndex())
        assertEquals("Receta de batido", viewModel.getStory(1)!!.name)
        assertNull(viewModel.getStory(2))

        viewModel.setStoryViewed(storyId = 9005, channelId = 1)
        // Once both stories are viewed, there is no story left to start on, and the index is null.
        assertNull(loadAfterView(ChannelArguments.StoreHome(channelId = 1), firstUnviewed = null).firstUnviewedIndex())
    }

    @Test
    fun aBrandRoomPlaysOnlyItsOwnChannel() {
        // Channel 2 with priteNoId 2 yields its single story. The same channel with priteNoId 1
        // ends in Error.
        val room = load(ChannelArguments.PriteNoMainChannel(channelId = 2, priteNoId = 2)) as StoriesState.Success
        assertEquals(listOf("Yogur natural"), room.stories.map { it.name })

        assertTrue(load(ChannelArguments.PriteNoMainChannel(channelId = 2, priteNoId = 1)) is StoriesState.Error)
    }
}
