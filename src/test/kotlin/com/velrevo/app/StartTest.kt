/*
 * Walks from the launcher through each screen the one before starts, under Robolectric with native
 * graphics, for a user with nothing stored and for one whose country and city are already kept.
 * For each screen it runs the main looper until another screen is started or the store list has
 * faded in. It then lays the window out at display size, records and prints the visible texts, and
 * writes a PNG. The texts list gathers every screen of a test, so its last entry belongs to the
 * last screen walked.
 */
package com.velrevo.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velrevo.presentation.views.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendStandIn
import java.io.File
import java.time.Duration

/**
 * The app's start, as the README's start command runs it: AppController from the manifest, the
 * launcher (SplashActivity) against the backend stand-in, then each screen that the one before
 * starts. Every screen's visible texts are printed and its screenshot written to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun newUserGoesFromTheSplashToCountrySelection() {
        // The application must be the manifest's class, so that its Koin start is the one the
        // screens use.
        assertEquals(AppController::class.java, RuntimeEnvironment.getApplication().javaClass)
        val screens = walk("new")
        // The walk ends at country selection because no further screen is started within the wait.
        assertEquals(listOf("SplashActivity", "CountriesActivity"), screens.map { it.javaClass.simpleName })
    }

    @Test
    fun returningUserGoesFromTheSplashToTheMarketplace() {
        // What choosing Colombia and Bogotá keeps (CountriesActivity, CitiesActivity).
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).putString("city_name", "Bogotá").commit()
        val screens = walk("returning")
        assertEquals(listOf("SplashActivity", "MarketplaceActivity"), screens.map { it.javaClass.simpleName })
        // The city's stores, shown on every run.
        assertTrue(texts.toString(), texts.last().containsAll(listOf("Velrevo Súper", "Velrevo Express")))
    }

    /** The visible texts of each screen shown. */
    private val texts = ArrayList<List<String>>()

    /** Starts the launcher and follows the screens that each one starts, at most [max]. */
    private fun walk(user: String, max: Int = 4): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        // Uses the package manager's launcher intent, or the splash by class if the manifest gives
        // none.
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(app, SplashActivity::class.java)
        val screens = ArrayList<Activity>()
        // Stops when a screen starts nothing or when max screens are reached, which bounds the
        // walk even if screens keep starting each other.
        while (next != null && screens.size < max) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            // The app's requests answer on its io threads: the main looper runs until the screen
            // starts the next one, or for 3 s (fades and posted work included).
            for (i in 1..30) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (shadowOf(activity).peekNextStartedActivity() != null) break
            }
            screens += activity
            // The last screen waits for its content: the marketplace for its stores, faded in.
            val stores = activity.findViewById<View>(com.velrevo.R.id.rcvMarketplaceStoreList)
            for (i in 1..100) {
                // A screen without the store list, or one that has already started another, needs
                // no wait; otherwise the list must be shown and fully opaque, within up to 100
                // more steps.
                if (shadowOf(activity).peekNextStartedActivity() != null || stores == null || (stores.isShown && stores.alpha == 1f)) break
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            // and for its rows' own fade-in (the list's item animator).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // step is the screen's 1-based position in the walk, used in the printed tag and the
            // file name, for example new-2-CountriesActivity.png.
            show(user, screens.size, activity)
            // Taking the started intent removes it from the queue, and null ends the loop.
            next = shadowOf(activity).nextStartedActivity
        }
        return screens
    }

    private fun show(user: String, step: Int, activity: Activity) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // Measures the whole window at the display's exact size, so the drawing and the isShown
        // checks see a laid-out tree.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("[$user $step] ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
        this.texts += texts
        // The bitmap is ARGB_8888 at display size; PNG is lossless and ignores the quality
        // argument of 100.
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$user-$step-${activity.javaClass.simpleName}.png")
        // mkdirs creates the folder on the first screenshot and changes nothing afterwards.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$user $step] screenshot $file")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown) return
        // Blank texts are left out, so the printed line holds only readable labels.
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
