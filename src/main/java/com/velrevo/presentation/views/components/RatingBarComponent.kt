/*
 * Builds a row of star animation views from a styled attribute count and tracks how many stars are
 * selected. The init block inflates the layout, creates one LottieAnimationView per star, tags it
 * with its 1-based position, gives it a RatingClickListener built with this component, and adds it
 * to the cached LinearLayout. setStarts stores the count and publishes it through the LiveData. It
 * then plays the stars up to that count and rewinds the rest.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import styleables.StyleableAttrs

class RatingBarComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var starCount = 0
    private val starViews = mutableListOf<LottieAnimationView>()

    internal var totalStars = 0

    internal val totalStarsLiveData = MutableLiveData<Int>()

    /**
     * Declared above the init block so it is already initialized (to null) when init calls
     * findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.rating_stars, this, true)
        context.obtainStyledAttributes(attrs, StyleableAttrs.RatingBar).apply {
            // Reads the first attribute of the RatingBar styleable, defaulting to 0, so no stars
            // are created when the attribute is absent.
            starCount = getInt(0, 0)
            repeat(starCount) { index ->
                val position = index + 1
                LottieAnimationView(context).apply {
                    setAnimation(R.raw.star_click_animation)
                    // The tag is 1-based while starViews indices are 0-based: the third star has
                    // tag 3 and index 2.
                    tag = position
                    setOnClickListener(app.ui.listeners.RatingClickListener(this@RatingBarComponent))
                    starViews.add(this)
                    findCachedView<LinearLayout>(R.id.lnlRateStarts).addView(this)
                }
            }
        }
    }

    val getTotalStarts: Int
        get() = totalStars

    val getTotalStartsLiveData: LiveData<Int>
        get() = totalStarsLiveData

    fun setStarts(starts: Int) {
        totalStars = starts
        // setValue must run on the main thread, which click handlers do.
        totalStarsLiveData.value = totalStars
        animateFilledStars()
        resetAnimations()
    }

    /**
     * Only stars with index below totalStars are played; with totalStars 3, indices 0 to 2 play
     * and the rest are left to resetAnimations.
     */
    internal fun animateFilledStars() {
        starViews.forEachIndexed { index, lottieView ->
            if (index < totalStars) {
                lottieView.progress = lottieView.maxFrame
                lottieView.playAnimation()
            }
        }
    }

    /**
     * Covers exactly the indices that animateFilledStars skips, so each star is handled by one of
     * the two; with 5 stars and totalStars 0, all five are cancelled.
     */
    internal fun resetAnimations() {
        starViews.forEachIndexed { index, lottieView ->
            if (index >= totalStars) {
                lottieView.progress = lottieView.minFrame
                lottieView.cancelAnimation()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(componentId: Int): T {
        if (viewCache == null)
            viewCache = hashMapOf()

        var view = viewCache?.get(componentId)

        if (view == null) {
            view = findViewById<T>(componentId)
            viewCache?.put(componentId, view)
        }

        return view as T
    }

}
