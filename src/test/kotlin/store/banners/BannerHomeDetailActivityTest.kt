package store.banners

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velrevo.R
import com.velrevo.presentation.views.activities.banners.BannerHomeDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreTestKoin
import stubs.backend.BackendStandIn

/** J10: a home banner opens its detail, loaded from the backend for the banner's store and zone. */
@RunWith(RobolectricTestRunner::class)
class BannerHomeDetailActivityTest {

    @Before
    fun setUp() {
        StoreTestKoin.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    /**
     * setup() runs the activity through create, start and resume before it is returned.
     */
    private fun launch(bannerId: Long) = Robolectric.buildActivity(
        BannerHomeDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BannerHomeDetailActivity::class.java)
            .putExtra("bannerId", bannerId).putExtra("storeId", 101L).putExtra("zoneId", 11L)
    ).setup().get()

    @Test
    fun showsTheBannerOfTheStore() {
        val activity = launch(2)
        val title = activity.findViewById<TextView>(R.id.txvTitleBannerHome)!!
        // Waits until the asynchronous load has filled the title.
        StoreTestKoin.awaitMain { title.text.isNotEmpty() }

        assertEquals("Frutas frescas", title.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutErrorResponse)!!.visibility)
    }

    /** A banner that cannot be loaded offers a retry; the third failure turns it into a way back. */
    @Test
    fun thirdFailureOffersToGoBack() {
        // Banner 999 is expected to fail, which shows the error layout with a retry button.
        val activity = launch(999)
        val retry = activity.findViewById<TextView>(R.id.btnRetry)!!
        val error = activity.findViewById<View>(R.id.layoutErrorResponse)!!
        StoreTestKoin.awaitMain { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.btn_retry), retry.text.toString())

        // Each round records retryCount, waits past the 500 ms tap throttle, taps, and waits for
        // the count to rise. The first failure counts as one, so two rounds take it from 1 to 3.
        repeat(2) {
            val count = activity.viewModel.retryCount
            Thread.sleep(600) // the retry button takes one tap per 500 ms
            retry.performClick()
            StoreTestKoin.awaitMain { activity.viewModel.retryCount > count }
        }
        assertEquals(3, activity.viewModel.retryCount)
        // At the third failure the button's text becomes the return string, and the next tap
        // finishes the activity.
        assertEquals(activity.getString(R.string.btn_return), retry.text.toString())

        Thread.sleep(600) // the retry button takes one tap per 500 ms
        retry.performClick()
        assertTrue(activity.isFinishing)
    }
}
