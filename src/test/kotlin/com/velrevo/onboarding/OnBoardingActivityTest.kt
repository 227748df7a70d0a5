/*
 * Launches OnBoardingActivity, optionally with a "countryCode" extra, and reads the ViewPager's
 * pages through the fragment tags that FragmentPagerAdapter gives them. The tests cover the page
 * count and which of the skip and "understood" controls show on the first and last pages. They
 * also cover the country texts, with Colombia's as the default, and that both controls start
 * MarketplaceActivity, with the understood path also setting "screenHasBeenShown". The
 * auto-advance test installs a TestScheduler as the computation scheduler before the activity
 * opens, so the timer moves only when the test advances it.
 */
package com.velrevo.onboarding

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velrevo.R
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/** J3: the onboarding's four pages, their country's texts, and the last page's button to the marketplace. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    /**
     * A null country code leaves the extra out, so the activity uses its default texts, which are
     * Colombia's.
     */
    private fun open(countryCode: String? = null) = Robolectric.buildActivity(
        OnBoardingActivity::class.java,
        Intent().apply { countryCode?.let { putExtra("countryCode", it) } }
    ).setup().get()

    private fun OnBoardingActivity.pager() = findViewById<ViewPager>(R.id.viewPagerContainer)!!

    private fun OnBoardingActivity.text(id: Int) = findViewById<TextView>(id)!!

    /**
     * Moves to the position without animation, then idles the main looper so the adapter attaches
     * that page's fragment before its description is read.
     */
    private fun OnBoardingActivity.page(position: Int): String {
        pager().setCurrentItem(position, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The pages are child fragments of the activity's only fragment, and single() throws if
        // there is more than one. The tag "android:switcher:<pager id>:<position>" is the one
        // FragmentPagerAdapter gives each page it adds.
        val page = supportFragmentManager.fragments.single().childFragmentManager
            .findFragmentByTag("android:switcher:${R.id.viewPagerContainer}:$position")!!
        return page.requireView().findViewById<TextView>(R.id.textDescriptionView)!!.text.toString()
    }

    @Test
    fun theLastPagesButtonKeepsTheOnboardingSeenAndOpensTheMarketplace() {
        val activity = open()
        assertEquals(4, activity.pager().adapter!!.count)
        // On the first page only the skip control is shown.
        assertTrue(activity.text(R.id.skip_tutorial).isShown)
        assertFalse(activity.text(R.id.buttonUnderstood).isShown)

        // Position 3 is the last of the four pages. Reaching it hides skip and makes "understood"
        // clickable.
        assertEquals(activity.getString(R.string.description_onboarding_four), activity.page(3))
        assertFalse(activity.text(R.id.skip_tutorial).isShown)
        activity.text(R.id.buttonUnderstood).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MarketplaceActivity::class.java.name, next.component!!.className)
        // Reads the same SharedPreferences the use case writes to, through the lazily created view
        // model.
        val prefs = activity.viewModel.value.onBoardingUC.otherPreferences.preferences
        assertTrue(prefs.getBoolean("screenHasBeenShown", false))
    }

    @Test
    fun colombiaIsTheDefaultAndAnotherCountryGetsItsOwnTexts() {
        val colombia = open()
        assertEquals(colombia.getString(R.string.description_onboarding_two), colombia.page(1))
        // With "mx", pages 1 and 2 use the Mexico texts instead of the defaults.
        val mexico = open("mx")
        assertEquals(mexico.getString(R.string.description_onboarding_two_mexico), mexico.page(1))
        assertEquals(mexico.getString(R.string.description_onboarding_three_mexico), mexico.page(2))
    }

    @Test
    fun skippingFromTheFirstPageAlsoOpensTheMarketplaceAndBackStays() {
        val activity = open()
        // Pressing back on the first page leaves the activity open.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.text(R.id.skip_tutorial).performClick()
        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePagesTurnByThemselvesEverySixSeconds() {
        val clock = TestScheduler()
        // The handler must be installed before open(), because the activity schedules its timer
        // during setup. Otherwise the timer would run on a real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val activity = open()
            // After 5 s the pager is still on page 0, and one more second (6 s in total) moves it
            // to page 1. Idling the looper first lets any work the tick posted to the main looper
            // run before the pager is read.
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, activity.pager().currentItem)
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, activity.pager().currentItem)
        } finally {
            // The reset is in finally, so later tests get the real schedulers even if an assertion
            // fails.
            RxJavaPlugins.reset()
        }
    }
}
