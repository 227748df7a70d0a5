/*
 * Loads a detail through PriteNoDetailViewModel from StoriesTestKoin, which is started before each
 * test and stopped after it. load clears the state, calls loadPriteNoDetail and polls until a
 * state other than Loading appears. The first test seeds StoryDao so that the viewed flag shows on
 * the main channel, then checks that CartPricing stored that channel under its placement. The
 * second test covers a room past its dates and repeated failures of one id.
 */
package app.presentation2

import android.os.Looper
import app.state.PriteNoState
import app.stories2.CartPricing
import com.velrevo.R
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.entities.StoryEntity
import com.velrevo.domain.models.stories.Placement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.viewmodels.StoriesTestKoin

/** J11: a brand room's detail loaded from the backend stand-in through the stories module. */
@RunWith(RobolectricTestRunner::class)
class PriteNoDetailViewModelTest {

    @Before
    fun start() = StoriesTestKoin.start()

    @After
    fun stop() = StoriesTestKoin.stop()

    private val viewModel by lazy { GlobalContext.get().get<PriteNoDetailViewModel>() }

    private fun load(priteNoId: Long): PriteNoState? {
        // Clearing the state keeps an earlier load's result from being taken for this one.
        viewModel._priteNoState.value = null
        viewModel.loadPriteNoDetail(priteNoId)
        // Tries up to 100 times, idling the main looper and sleeping 50 ms each time, for about 5
        // seconds in all. On timeout it returns the current content, which can be null or Loading.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel._priteNoState.value?.content
            if (state != null && state != PriteNoState.Loading) return state
            Thread.sleep(50)
        }
        return viewModel._priteNoState.value?.content
    }

    @Test
    fun theRoomComesWithItsBrandChannelOfTheStoreKeptLocally() {
        // blockingAwait makes sure the viewed story row exists before the detail is loaded.
        GlobalContext.get().get<StoryDao>().insert(StoryEntity(channelId = 1, storyId = 9001, isViewed = true)).blockingAwait()

        val detail = (load(501) as PriteNoState.Success).priteNoDetail

        assertEquals("Frutícola", detail.name)
        assertEquals(1L, detail.mainChannel?.id)
        assertTrue(detail.mainChannel!!.isEachStoryViewed)
        val stored = GlobalContext.get().get<CartPricing>().getChannelsByPlacement(Placement.BRAND_ROOM_MAIN_CHANNEL).blockingGet()
        assertEquals(listOf(1L), stored.map { it.id })
    }

    @Test
    fun aRoomPastItsDatesRedirectsToSearchAndFailuresAlternateRetryAndReturn() {
        assertEquals(PriteNoState.RedirectToSearch("Lácteos de verano"), load(503))
        // The same view model loads 999 three times. The error alternates from retry to return and
        // back to retry across consecutive failures.
        assertEquals(PriteNoState.Error(R.string.error_network_message_something_is_wrong, R.string.btn_retry), load(999))
        assertEquals(PriteNoState.Error(R.string.error_retry, R.string.btn_return), load(999))
        assertEquals(PriteNoState.Error(R.string.error_network_message_something_is_wrong, R.string.btn_retry), load(999))
    }
}
