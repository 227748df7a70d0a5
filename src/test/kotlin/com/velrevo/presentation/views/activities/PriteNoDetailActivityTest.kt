/*
 * Opens PriteNoDetailActivity for room 501 against the backend that BackendStandIn starts, with
 * store 101's preferences written beforehand. Loading is asynchronous, so each test polls the main
 * looper through idleUntil until the room's header or product list is filled. It then clicks views
 * and checks the intent the room starts. The controller of each opened room is kept in screen, so
 * tearDown can destroy it before the backend stops.
 */
package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.velrevo.R
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.views.components.PriteNoProductsComponent
import valvitec.ShelfItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J11: a brand room opens with its name, tagline and hero video, and its channel launcher plays the brand's stories. */
@RunWith(RobolectricTestRunner::class)
class PriteNoDetailActivityTest {

    @Before
    fun setUp() {
        // The backend is started before any room is built, so the room's first requests have
        // somewhere to go.
        BackendStandIn.start()
        // commit() writes the preferences synchronously, so they are in place before the activity
        // is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putInt("warehouseId", 1001).putString("storeIdModality", "101")
            .putString("storeName", "Velrevo Súper").putString("type", "supermarket")
            .putString("storeColor", "#1E88E5").putString("storeSecondaryColor", "#FFFFFF").commit()
    }

    /**
     * The controller is stored when a test builds the room, which gives tearDown a handle on it;
     * it stays null if a test fails before building one.
     */
    private var screen: org.robolectric.android.controller.ActivityController<PriteNoDetailActivity>? = null

    @After
    fun tearDown() {
        // Closed, the brand room stops taking the cart events of the tests that follow.
        screen?.pause()?.stop()?.destroy()
        // The backend is stopped only after the room is destroyed, so no request is left in flight
        // against a stopped server.
        BackendStandIn.stop()
    }

    /**
     * Each round runs every task queued on the main looper and then checks done; the sleep gives
     * background threads time to post their results. After 100 rounds, about five seconds of
     * sleeping, it returns quietly, and the assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theRoomShowsItsBrandAndOpensItsMainChannel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PriteNoDetailActivity::class.java)
            .putExtra(PriteNoDetailActivity.EXTRA_PRITENO_ID, 501L).putExtra(PriteNoDetailActivity.EXTRA_SCREEN, "store")
        // setup() runs create, start and resume, and also() records the controller in screen
        // before any assertion can fail.
        val activity = Robolectric.buildActivity(PriteNoDetailActivity::class.java, intent).also { screen = it }.setup().get()

        // The brand name is filled only once the room's data has arrived, so its text serves as
        // the readiness signal.
        idleUntil { activity.findViewById<TextView>(R.id.txvBrandName)!!.text.isNotEmpty() }
        assertEquals("Frutícola", activity.findViewById<TextView>(R.id.txvBrandName)!!.text.toString())
        assertEquals("Fruta fresca cada día", activity.findViewById<TextView>(R.id.txvTagLine)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvEmbeddablePlayer)!!.visibility)

        activity.findViewById<View>(R.id.cmvMainChannelLauncher)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val channel = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelsActivity::class.java.name, channel.component!!.className)
        // The cast fails if the launcher passes any ChannelArguments subtype other than
        // PriteNoMainChannel.
        val arguments = channel.getParcelableExtra<ChannelArguments>("channel_arguments") as ChannelArguments.PriteNoMainChannel
        assertEquals(501L, arguments.priteNoId)
        // The launcher opens channel 1 of room 501.
        assertEquals(1L, arguments.channelId)
    }

    /** Room 501's shelves and products, laid out. */
    private fun openRoomList(): Pair<PriteNoDetailActivity, PriteNoProductsComponent> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PriteNoDetailActivity::class.java)
            .putExtra(PriteNoDetailActivity.EXTRA_PRITENO_ID, 501L).putExtra(PriteNoDetailActivity.EXTRA_SCREEN, "store")
        val activity = Robolectric.buildActivity(PriteNoDetailActivity::class.java, intent).also { screen = it }.setup().get()
        val list = activity.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!
        // More than one item means the list holds a shelf title and at least one product.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView bind view holders;
        // without that, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return activity to list
    }

    @Test
    fun aProductsVideoIconPlaysItsVideoFullScreen() {
        val (activity, list) = openRoomList()
        // The stand-in's banana has a vertical video.
        val position = list.items.indexOfFirst { it is ShelfItem.ProductItem && it.product.id == 1002L }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imvVideoTypeIcon)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val video = shadowOf(activity).nextStartedActivity
        assertEquals(VerticalVideoActivity::class.java.name, video.component!!.className)

        // The started intent is fed to a fresh VerticalVideoActivity, so the player reads the same
        // extras the room sent.
        val player = Robolectric.buildActivity(VerticalVideoActivity::class.java, video).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Banano", player.get().findViewById<TextView>(R.id.txvTitle)!!.text.toString())
        assertEquals(View.VISIBLE, player.get().findViewById<View>(R.id.videoPlayerView)!!.visibility)
        // The player is torn down here because tearDown only knows about screen.
        player.pause().stop().destroy()
    }

    @Test
    fun theRoomListsItsShelvesAndAProductOpensItsDetail() {
        val (activity, list) = openRoomList()

        // The cast also asserts that the list opens with a shelf title.
        val shelf = list.items[0] as ShelfItem.ShelfTitle
        assertEquals(shelf.name, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvNameShelve)!!.text.toString())
        val product = (list.items[1] as ShelfItem.ProductItem).product
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(product.name, row.findViewById<TextView>(R.id.txvNameProduct)!!.text.toString())

        row.findViewById<View>(R.id.imvProduct)!!.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        // getLongExtra falls back to 0, so a missing "productId" would fail the comparison.
        assertEquals(product.id, detail.getLongExtra("productId", 0L))
    }
}
