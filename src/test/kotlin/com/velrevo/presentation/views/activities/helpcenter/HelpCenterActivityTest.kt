package com.velrevo.presentation.views.activities.helpcenter

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.app.AppController
import helpcenter.startHelpCenterKoin
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zendesk.core.Zendesk
import zendesk.support.Category
import zendesk.support.Support

@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class HelpCenterActivityTest {

    @Test
    fun helpCenterOfAnOrderOpensWithItsIdAndShowsTheFaqCategories() {
        val context: Context = RuntimeEnvironment.getApplication()
        startHelpCenterKoin(context)
        com.velrevo.app.startManifestFirebase()
        Support.INSTANCE.init(Zendesk.INSTANCE)
        val d = Date()
        Support.INSTANCE.provider()!!.helpCenterProvider()
            .addCategory(Category(1L, "", "", 1, d, d, "Pedidos", "", "", "", false))

        // Callers start it from their own screen.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        HelpCenterActivity.start(caller, "DELIVERED", "4521", "ordersMenu")
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals("ordersMenu", intent.getStringExtra("screen"))

        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java, intent).setup().get()
        assertEquals("4521", activity.getHelpCenterData())
        val categories = activity.findViewById<RecyclerView>(R.id.rcvAllCategories)!!
        // The stand-in keeps categories added by earlier tests too.
        assertTrue(categories.adapter!!.itemCount >= 1)
    }
}
