/*
 * Opens VerticalVideoActivity with an intent that carries a product's id, name, price text,
 * TemplateVideo, and department and shelf ids. It checks the title, subtitle and player view, then
 * taps the call to action. The controller is kept in screen so tearDown can destroy the activity
 * after the test. The main looper is idled after setup and after the tap, so posted work runs
 * before the checks. The started intent is expected to open ProductDetailActivity with the same
 * product id.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.velrevo.R
import com.velrevo.presentation.models.TemplateVideo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J11: a product's vertical video plays full screen under the product's name and price, and leads to the product. */
@RunWith(RobolectricTestRunner::class)
class VerticalVideoActivityTest {

    /**
     * Set as the activity is built and null until then, so tearDown's safe calls skip it.
     */
    private var screen: org.robolectric.android.controller.ActivityController<VerticalVideoActivity>? = null

    // Closed, the player releases its video before the next test.
    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * A vertical template with four video URLs, a configuration of twelve arguments and the id
     * "cld-3701", passed whole as the "templateVideo" extra.
     */
    private val video = TemplateVideo(
        "vertical",
        TemplateVideo.Url("https://vid.velrevo.example/3701-1080.mp4", "https://vid.velrevo.example/3701-720.mp4",
            "https://vid.velrevo.example/3701-540.mp4", "https://vid.velrevo.example/3701-360.mp4"),
        TemplateVideo.Configuration(false, false, false, true, false, true, false, true, true, true, true, null),
        "cld-3701"
    )

    @Test
    fun theVideoPlaysUnderTheProductAndItsCallToActionOpensTheProduct() {
        val app = RuntimeEnvironment.getApplication()
        // The product id goes in under "ProductId", and the detail is expected to receive it under
        // "productId".
        val intent = Intent(app, VerticalVideoActivity::class.java)
            .putExtra("ProductId", 3701L).putExtra("productName", "Yogur griego natural")
            .putExtra("productPriceInfo", "$ 4.500").putExtra("templateVideo", video)
            .putExtra("departmentId", 12L).putExtra("shelfId", 121L)
        // setup takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(VerticalVideoActivity::class.java, intent).setup().also { screen = it }
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Yogur griego natural", activity.findViewById<TextView>(R.id.txvTitle)!!.text.toString())
        // The price text is shown exactly as it was given.
        assertEquals("$ 4.500", activity.findViewById<TextView>(R.id.txvSubtitle)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.videoPlayerView)!!.visibility)

        // performClick runs the listener, and idling lets a start posted from it happen.
        activity.findViewById<View>(R.id.btnCallToAction)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, next.component!!.className)
        // The id 3701 reaches the detail; 0 is the default returned if the extra is missing.
        assertEquals(3701L, next.getLongExtra("productId", 0))
    }
}
