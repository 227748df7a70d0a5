/*
 * Hosts a ViewPager of single onboarding screens, draws a page indicator, and reports each page
 * view, skip and finish through the injected tracker. onPageSelected drives each page change: it
 * records the event, updates currentPosition, shows the finish button only on the last page and
 * the skip button on the others, tints the indicators, replays the page animation and schedules
 * the automatic advance. The timer and each screen's onNextRequested both go through
 * moveToNextScreen, which does nothing once the user has dragged. Screens must be added with
 * addScreen before the view is created, because the indicators and the adapter count come from
 * that list.
 */
package onboarding

import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter as d0_2
import androidx.viewpager.widget.ViewPager
import analytics.EventFactory
import analytics.EventRegistry as EventParamsBuilder
import analytics.EventBatch as TrackedEvent
import app.analytics.events.OnboardingFinishedLambda
import app.analytics.events.OnboardingScreenViewedLambda
import app.analytics.events.OnboardingTracker
import app.analytics.events.SkipOnboardingEvent
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import io.reactivex.functions.Consumer as d_2
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OnboardingFragment : Fragment(), ViewPager.OnPageChangeListener {

  /**
   * Called with the current position when the user taps finish or skip; if it is left unset, those
   * taps only record the event.
   */
  var pageChangeListener : ((Int) -> Unit)? = null

  private val screens = arrayListOf<Fragment>()
  private val indicators = arrayListOf<ImageView>()
  private var pagerAdapter: d0_2? = null

  private var currentPosition = 0
  /**
   * Set on the first drag and never reset here, so one manual swipe turns off auto-advance for the
   * rest of the fragment's life.
   */
  private var userScrolling = false // False if flipped automatically
  /**
   * Becomes non-zero the first time the last page is reached, and from then on no timer is
   * scheduled.
   */
  private var loopCount = 0 // times the last screen has been shown

  /**
   * Holds the click and timer subscriptions until onDestroy clears them.
   */
  private val disposables = b_2()

  private val viewModel by inject<OnboardingTracker>()

  /**
   * Throws ClassCastException for anything other than a SingleOnBoardingFragment, and wires that
   * screen's next request to this pager's advance.
   */
  fun addScreen(screen: Fragment) {
    (screen as SingleOnBoardingFragment).onNextRequested = {
      moveToNextScreen()
    }
    screens.add(screen)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_onboarding, container, false)
    val indicatorContainer = view.findViewById<LinearLayout>(R.id.indicator_container)!!
    // With zero or one screen no indicators are built, and onPageSelected then skips the tinting.
    if (screens.size <= 1) return view
    for (i in 0 until screens.size) {
      val indicator = LayoutInflater.from(context).inflate(R.layout.view_indicator, indicatorContainer, false)
      // Indicator i belongs to page i, which onPageSelected relies on when it indexes by position.
      indicators.add(i, indicator as ImageView)
      indicatorContainer.addView(indicator)
    }
    return view
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    pagerAdapter = OnboardingPagerAdapter(childFragmentManager)
    requireView().findViewById<ViewPager>(R.id.viewPagerContainer)!!.run {
      adapter = pagerAdapter
      addOnPageChangeListener(this@OnboardingFragment)
      setCurrentItem(0)
    }
    requireView().findViewById<TextView>(R.id.buttonUnderstood)!!.run {

      // throttleFirst passes only the first tap in each one-second window, so a double tap reports
      // the finish once.
      clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .let { disposables.add(it.subscribe(d_2
        {
          val tracker = viewModel
          val builder = OnboardingFinishedLambda(tracker)
          val eventParams = EventParamsBuilder()
          builder.invoke(eventParams)
          tracker.track(TrackedEvent(EventFactory.create(eventParams.platformEvents)))
          pageChangeListener?.invoke(currentPosition)
        }, FunctionConsumer(Throwable::printStackTrace, 0), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())) }
    }

    // ViewPager does not fire onPageSelected when it is set to the item it already shows, so page
    // 0's tracking, button visibility, tint and timer come from this direct call.
    onPageSelected(0)
    requireView().findViewById<TextView>(R.id.skip_tutorial)!!.run {
      text = getString(R.string.btn_onboarding_skip_tutorial)
    }
    requireView().findViewById<TextView>(R.id.skip_tutorial)!!
      .clicks()
      .throttleFirst(1, TimeUnit.SECONDS)
      .let {
        disposables.add(it
          .subscribe(d_2 {
            val tracker = viewModel
            // The skip event carries the position the user skipped from.
            val builder = SkipOnboardingEvent(tracker, currentPosition)
            val eventParams = EventParamsBuilder()
            builder.invoke(eventParams)
            tracker.track(TrackedEvent(EventFactory.create(eventParams.platformEvents)))
            pageChangeListener?.invoke(currentPosition)
          },
            FunctionConsumer(Throwable::printStackTrace, 0),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
      }
    requireView().findViewById<ViewPager>(R.id.viewPagerContainer)?.run { setCurrentItem(0, true) }
  }

  /**
   * Only a drag counts here; programmatic page changes settle without dragging, so they leave the
   * flag false.
   */
  override fun onPageScrollStateChanged(state: Int) {
    if(state == ViewPager.SCROLL_STATE_DRAGGING) userScrolling = true
  }

  override fun onPageSelected(position: Int) {
    val tracker = viewModel
    // The event gets the new position, the value currentPosition held before this update, and
    // whether the user has dragged; currentPosition is assigned only afterwards.
    val builder = OnboardingScreenViewedLambda(tracker, position, currentPosition, userScrolling)
    val eventParams = EventParamsBuilder()
    builder.invoke(eventParams)
    tracker.track(TrackedEvent(EventFactory.create(eventParams.platformEvents)))
    currentPosition = position
    // Example with three screens: selecting position 2 gives pos 3, which equals the count, so
    // loopCount rises, finish is shown and skip is hidden.
    val pos = position + 1
    if (pos == (pagerAdapter?.count ?: 0)) {
      loopCount++
    }

    requireView().findViewById<TextView>(R.id.buttonUnderstood)!!.run {
      visibility = if (pos == pagerAdapter?.count ?: 0) VISIBLE else GONE
    }

    requireView().findViewById<TextView>(R.id.skip_tutorial)!!.run {
      visibility = if (pos == pagerAdapter?.count ?: 0) GONE else VISIBLE
    }

    if (indicators.size > 0) {
      for (view in indicators){
        // API 23 and above use the theme-aware getColor; older versions fall back to the
        // single-argument overload.
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          resources.getColor(R.color.colorDisableIndicator, null)
        } else resources.getColor(R.color.colorDisableIndicator)
        view.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
      }

      // After every indicator is dimmed, only the one for the selected page gets the highlight
      // colour.
      indicators[position].run {
        val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this@OnboardingFragment.resources.getColor(R.color.pink500, null)
        } else this@OnboardingFragment.resources.getColor(R.color.pink500)
        this.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
      }
    }

    // The screen's view is null if the pager has not created it yet, and then the animation replay
    // is skipped.
    screens[position].run {
      (this as SingleOnBoardingFragment).view?.findViewById<LottieAnimationView>(R.id.animationView)?.playAnimation()
    }

    // Start check avoid user scrolling && auto scrolling
    if(loopCount != 0 || userScrolling) return

    // Waits 6 s on the computation scheduler, then advances on the main thread, because the pager
    // must be changed from the UI thread.
    Observable.timer(6000, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation()).run {
      observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).let {
        disposables.add(it.subscribe(d_2 {
          moveToNextScreen()
        }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
      }
    }
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

  private fun moveToNextScreen() {
    // Example: with three screens at position 1, the pager moves to 2; currentPosition is
    // incremented before setCurrentItem, so it already holds the new page when onPageSelected
    // runs.
    if(currentPosition != pagerAdapter?.count && !userScrolling)  // False if flipped automatically
      view?.findViewById<ViewPager>(R.id.viewPagerContainer).let { it?.setCurrentItem(++currentPosition,true) }
  }

  inner class OnboardingPagerAdapter(
    fm: FragmentManager
  ) : d0_2(fm) {
    /**
     * Count and items come straight from the screens list, so the pager shows exactly the screens
     * that were added.
     */
    override fun getCount(): Int {
      return screens.size
    }

    override fun getItem(position: Int): Fragment {
      // A position past the end of the list gets a blank Fragment instead of an exception.
      return if (position < screens.size) screens[position] else Fragment()
    }
  }
}
