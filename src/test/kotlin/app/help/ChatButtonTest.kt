package app.help

import android.content.Intent
import android.view.View
import com.velrevo.R
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import orders.OrdersTestKoin
import orderstatus2.StatusFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import zendesk.messaging.MessagingActivity

/** J20 chat button: the order status's help button opens the chat with support. */
@RunWith(RobolectricTestRunner::class)
class ChatButtonTest {

    /**
     * lateinit: tearDown assumes the test body built the screen.
     */
    private lateinit var screen: ActivityController<OrderStatusActivity>

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        OrdersTestKoin.signOut()
    }

    @Test
    fun theOrderStatusChatButtonOpensTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5001L).putExtra("store_id", "101")
        screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup()
        val activity = screen.get()
        // Walks the whole fragment tree depth-first, adding each fragment and then its children,
        // because the status fragment is not necessarily a direct child of the activity.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        OrdersTestKoin.awaitMain { all(activity.supportFragmentManager).any { it is StatusFragment && it.view != null } }
        // single() also asserts that exactly one StatusFragment exists.
        val status = all(activity.supportFragmentManager).filterIsInstance<StatusFragment>().single()
        val chat = status.requireView().findViewById<View>(R.id.chatButtonHelpCenterComponent)!!
        assertEquals(View.VISIBLE, chat.visibility)
        chat.performClick()
        // Clicking only records the start on the activity's shadow, and nextStartedActivity reads
        // that record back.
        assertEquals(MessagingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
