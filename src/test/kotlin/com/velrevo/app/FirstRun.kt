/*
 * Drives the app screen by screen under Robolectric, keeping a stack of activity controllers. open
 * builds an activity from an intent and stops the one under it, next waits for the current
 * activity to start another and opens that intent, and back and close unwind the stack. Waits
 * sleep between steps and advance the main looper's clock, so answers made on background threads
 * reach the main thread. toMarketplace chains these calls through the first-run screens, while
 * row, texts and stores read the view tree for what to tap or wait on. An instance keeps
 * activities open, so close must run after each test.
 */
package com.velrevo.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.onboarding.OnBoardingActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The app as a user runs it from the launcher: each screen is started from the intent the one before
 * started, as Android would, and stays open (stopped behind the next) until [close].
 */
class FirstRun {

    /**
     * Open controllers, oldest first; the last one is the resumed screen that back and close act
     * on.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Starts the screen of [intent] (the manifest's launcher when null; a link's handler for a link). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent? = null): T {
        val app = RuntimeEnvironment.getApplication()
        // With no intent the launcher's intent is used; the !! fails if the package declares no
        // launcher activity.
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The screen underneath is paused and stopped, as Android does when another screen covers
        // it.
        screens.lastOrNull()?.pause()?.stop()
        // An explicit intent names its class; an implicit one, such as a view link, is resolved
        // against the manifest's filters.
        val type = Class.forName((start.component ?: start.resolveActivity(app.packageManager)).className) as Class<T>
        return Robolectric.buildActivity(type, start).setup().also { screens += it }.get()
    }

    /** The screen that [activity] starts next, once it has (its requests answer on io threads). */
    fun <T : Activity> next(activity: Activity): T {
        // peek leaves the intent queued so the loop can test it, and nextStartedActivity then
        // takes it off, so it is opened only once.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return open(shadowOf(activity).nextStartedActivity)
    }

    /**
     * A new user's first run: the launcher, the rows [country] and [city] tapped on the country and
     * city screens, the onboarding's last page understood, then the marketplace with its stores.
     */
    fun toMarketplace(country: String, city: String): MarketplaceActivity {
        val countries = next<Activity>(open<Activity>())
        row(countries, R.id.rcvCountries, country).performClick()
        val cities = next<Activity>(countries)
        row(cities, R.id.rcvCities, city).performClick()
        val onBoarding = next<OnBoardingActivity>(cities)
        // Jumps without animation to page index 3, the last page, which holds the understood
        // button; idle lets the pager settle before the click.
        onBoarding.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPagerContainer)!!.setCurrentItem(3, false)
        idle()
        onBoarding.findViewById<View>(R.id.buttonUnderstood)!!.performClick()
        return stores(next(onBoarding))
    }

    /** [marketplace], once its store list is shown. */
    fun stores(marketplace: MarketplaceActivity): MarketplaceActivity {
        val list = marketplace.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // The list must both have rows and be visible; either alone does not end the wait.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.visibility == View.VISIBLE }
        return marketplace
    }

    /** The row of [list] in [activity] that shows [text], laid out. */
    fun row(activity: Activity, list: Int, text: String): View {
        val rows = activity.findViewById<RecyclerView>(list)!!
        var found: View? = null
        waitFor {
            // A list that was never laid out binds no view holders, so each try measures it and
            // lays it out in a fixed 1080 by 4000 box before looking for rows.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
            // Only rows that fit in that box get holders; a row below it is never found, and the
            // wait runs out.
            found = (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { texts(it).contains(text) }
            found != null
        }
        // waitFor returns silently when it runs out, so the match is asserted here; with no row
        // found this fails with a message instead of at the !! below.
        assertEquals(text, found?.let { texts(it).first { t -> t == text } })
        return found!!
    }

    /** The visible texts of [view] and its children. */
    fun texts(view: View): List<String> = when {
        // Invisible and gone views add nothing, and neither do their children.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper (its clock too, for fades and posted work) until [done] holds, up to about 10 s. */
    fun waitFor(done: () -> Boolean) {
        // 100 tries, each with a 50 ms sleep and 100 ms of looper clock, give about 5 s of real
        // time and 10 s of clock. When done never holds, it returns without failing and leaves the
        // caller's assertion to fail.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Lets the main looper run 300 ms of posted and delayed work.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Back from the last screen: it closes and the one before comes back. */
    fun back() {
        // Needs at least two open screens, since last() throws once the stack is empty.
        screens.removeAt(screens.size - 1).pause().stop().destroy()
        screens.last().start().resume()
        idle()
    }

    /** Closes the screens, last first, so that none takes the events of the tests that follow. */
    fun close() {
        // Only the top screen is still resumed; the ones below were stopped when covered, so only
        // it is paused and stopped before every screen is destroyed.
        screens.lastOrNull()?.pause()?.stop()
        screens.reversed().forEach { it.destroy() }
        screens.clear()
    }
}
