package presentation.viewmodels

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.stories.state.ChannelsState
import app.stories.usecases.StoriesRepositories
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.entities.StoryEntity
import com.velrevo.domain.models.stories.Placement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J11: the store's story channels, loaded from the backend stand-in into the app's database. */
@RunWith(RobolectricTestRunner::class)
class ChannelsViewModelTest {

    @Before
    fun start() = StoriesTestKoin.start()

    @After
    fun stop() = StoriesTestKoin.stop()

    /**
     * Makes up to 100 rounds of idle, read and 50 ms sleep. It returns the first state that is
     * neither null nor Idle, or else whatever the LiveData holds after about five seconds.
     */
    private fun load(viewModel: ChannelsViewModel): ChannelsState? {
        viewModel.loadChannels(Placement.STORE_HOME)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.channelsRequestState.value
            if (state != null && state != ChannelsState.Idle) return state
            Thread.sleep(50)
        }
        return viewModel.channelsRequestState.value
    }

    /**
     * Each call makes a new view model from Koin's StoriesRepositories; the trailing lambda does
     * nothing.
     */
    private fun viewModel() = ChannelsViewModel(SavedStateHandle(), GlobalContext.get().get<StoriesRepositories>(), {})

    @Test
    fun theStoreChannelsAreStoredWithTheirBrandAndTheViewedOnesLast() {
        val stories = GlobalContext.get().get<StoryDao>()
        // The active story of channel 1 was seen; channel 7 is no longer offered.
        stories.insert(StoryEntity(channelId = 1, storyId = 9001, isViewed = true)).blockingAwait()
        // Channel 7's stored story is seeded so the test can check that the load drops stories of
        // channels the backend no longer offers.
        stories.insert(StoryEntity(channelId = 7, storyId = 1, isViewed = true)).blockingAwait()

        val state = load(viewModel()) as ChannelsState.Success

        // Channel 2 comes first and channel 1 last, because channel 1's story 9001 was seeded as
        // viewed.
        assertEquals(listOf(2L, 1L), state.channels.map { it.id })
        assertEquals(listOf("Lácteos del Valle", "Frutícola"), state.channels.map { it.brandName })
        assertEquals(listOf(false, true), state.channels.map { it.isEachStoryViewed })
        // After the load, channel 1's story remains in the database and channel 7's is gone.
        assertEquals(listOf(1L), stories.getAll().map { it.channelId })
    }

    @Test
    fun aChannelTakenOffLosesItsStoriesAndAStoreWithoutChannelsFails() {
        val stories = GlobalContext.get().get<StoryDao>()
        stories.insert(StoryEntity(channelId = 2, storyId = 9002, isViewed = true)).blockingAwait()
        BackendStandIn.data.channels.replaceAll { if (it.id == 2) it.copy(status = false) else it }

        val state = load(viewModel()) as ChannelsState.Success
        assertEquals(listOf(1L), state.channels.map { it.id })
        // The viewed story stored for channel 2 is deleted along with the channel.
        assertEquals(emptyList<Long>(), stories.getAll().map { it.channelId })

        // Both store doubles read storeId on every call, so this affects the next load. Store 999
        // has no channels, and the load ends in Failure.
        StoriesTestKoin.storeId = 999
        assertEquals(ChannelsState.Failure, load(viewModel()))
    }
}
