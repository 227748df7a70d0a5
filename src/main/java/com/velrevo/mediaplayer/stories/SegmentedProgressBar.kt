/*
 * Horizontal story progress bar made of one weighted SegmentView per item, with fixed-width
 * spacers between them. Each public playback call becomes a PlayerAction that is reduced onto the
 * SegmentedProgressBarState held in liveData. A second LiveData, built lazily from this view, is
 * observed only while the view is attached. Segments are looked up by their "pb-<index>" tag, so
 * index-based calls made before createSegments reach no view.
 */
package com.velrevo.mediaplayer.stories

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.velrevo.R
import app.player.PlayerAction
import app.player.SegmentedProgressBarState
import ui.stories.progress.EmptyStateInit
import ui.stories.progress.ObserverFactory
import ui.stories.progress.ProgressLiveDataInit
import ui.stories.progress.SegmentView
import app.ui.util.reduce

class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    private val liveData: MutableLiveData<SegmentedProgressBarState> by lazy(EmptyStateInit)
    private val distinctUntilChangedLiveData: LiveData<SegmentedProgressBarState> by lazy(ProgressLiveDataInit(this))
    private val observer: Observer<SegmentedProgressBarState> by lazy(ObserverFactory(this))

    init {
        orientation = HORIZONTAL
    }

    /**
     * Does nothing if no view carries the tag or that view is not a SegmentView, for example an
     * index past the last segment.
     */
    private fun setSegmentAsEnded(index: Int) {
        findViewWithTag<View>(getSegmentTag(index))?.let { view ->
            if (view is SegmentView) {
                view.showAll()
            }
        }
    }

    private fun setSegmentAsWaiting(index: Int) {
        findViewWithTag<View>(getSegmentTag(index))?.let { view ->
            if (view is SegmentView) {
                view.showIdle()
            }
        }
    }

    /**
     * Index 2 gives "pb-2"; only segments get tags, so spacers are never matched.
     */
    internal fun getSegmentTag(index: Int) = "pb-$index"

    fun createSegments(amount: Int) {
        removeAllViews()
        // A fresh state drops any earlier progress before Initialize is reduced for the new
        // segments.
        liveData.value = SegmentedProgressBarState()
        for (index in 0 until amount) {
            // Create segment.
            addView(SegmentView(context).apply {
                // Zero width with weight 1 splits the width left after the spacers evenly among
                // the segments.
                layoutParams = LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT,
                    1f
                )
                tag = getSegmentTag(index)
            })

            // If there is another segment after this one, we create space between the segments.
            if (index < amount - 1) {
                // Create space between segments.
                addView(View(context).apply {
                    val width = resources
                        .getDimension(R.dimen.size_5dp)
                        .toInt()
                    layoutParams = LayoutParams(
                        width,
                        LayoutParams.WRAP_CONTENT
                    )
                })
            }
            // Reduced once per segment, so amount 3 applies Initialize three times, while amount 0
            // keeps the fresh state. Every action uses ?.reduce, so a null value stays null.
            liveData.value = liveData.value?.reduce(PlayerAction.Initialize)
        }
    }

    fun pause() {
        liveData.value = liveData.value?.reduce(PlayerAction.Pause)
    }

    fun updateProgress(progressMillis: Long) {
        liveData.value = liveData.value?.reduce(PlayerAction.Progress(progressMillis))
    }

    fun play() {
        liveData.value = liveData.value?.reduce(PlayerAction.Play)
    }

    fun buffer() {
        liveData.value = liveData.value?.reduce(PlayerAction.Buffer2)
    }

    fun finish() {
        liveData.value = liveData.value?.reduce(PlayerAction.Finish)
    }

    fun reset() {
        liveData.value = liveData.value?.reduce(PlayerAction.Reset)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // In the layout editor the preview shows five segments on a gray background.
        if (isInEditMode) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.darker_gray))
            createSegments(5)
        }
        // observeForever is not bound to a lifecycle, so it is paired with removeObserver in
        // onDetachedFromWindow.
        distinctUntilChangedLiveData.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        distinctUntilChangedLiveData.removeObserver(observer)
        // Only SegmentView children are reset; spacers are plain Views.
        for (view in children) {
            if (view is SegmentView) {
                view.resetAnimation()
            }
        }
    }

    fun setReadyToPlayAt(index: Int) {
        liveData.value = liveData.value?.reduce(PlayerAction.ReadyToPlay(index))
    }

    companion object {
        /**
         * Lets outside code mark a segment as ended or idle by index while the helpers stay
         * private.
         */
        fun endSegment(progressBar: SegmentedProgressBar, index: Int) {
            progressBar.setSegmentAsEnded(index)
        }

        fun waitSegment(progressBar: SegmentedProgressBar, index: Int) {
            progressBar.setSegmentAsWaiting(index)
        }

        /**
         * Gives module code the raw state holder, bypassing the action methods.
         */
        internal fun getLiveDataOf(progressBar: SegmentedProgressBar) = progressBar.liveData
    }
}
