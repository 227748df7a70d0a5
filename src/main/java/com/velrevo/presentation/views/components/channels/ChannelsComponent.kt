/*
 * Shows a fixed-size horizontal list of channels through a ChannelsAdapter, which gets its data
 * from setData or, in the layout editor, from generated sample channels. The layout manager forces
 * each item's width, an item decoration adds the spacing, and item selection goes through a
 * ChannelSelectAction built around this view. Outside edit mode, each read of
 * storeNavigationEventsDispatcher fetches an analytics tracker from Koin.
 */
package com.velrevo.presentation.views.components.channels

import app.channels.ChannelSelectAction
import app.adapters.ChannelsAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import decorations.ChannelItemDecoration
import app.analytics.events.ProductEventsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.ui.util.inflate

class ChannelsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    // Every item gets 18.9% of the list width
    private val linearLayoutManager =
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // It is called with each item's layout params and, rather than checking them, rewrites
            // the width. A list 1000 px wide gets items of 189 px, so about five and a quarter fit
            // at once.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                lp.width = (this.width * 0.189).toInt()
                return true
            }
        }

    private lateinit var channelsAdapter: ChannelsAdapter

    /**
     * Each read resolves the tracker from Koin again. In edit mode the lookup is skipped and the
     * getter returns null.
     */
    val storeNavigationEventsDispatcher: ProductEventsTracker?
        get() = if (!isInEditMode) get<ProductEventsTracker>() else null

    init {
        this.inflate(R.layout.layout_channels, true)
        channelsAdapter = ChannelsAdapter(ChannelSelectAction(this))
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        findViewById<RecyclerView>(R.id.rcvChannels)!!.apply {
            setHasFixedSize(true)
            // Stable ids are set before the adapter is attached because RecyclerView refuses to
            // change this flag while the adapter has observers.
            channelsAdapter.setHasStableIds(true)
            adapter = channelsAdapter
            addItemDecoration(ChannelItemDecoration(this.context, 1))
            layoutManager = linearLayoutManager
        }
        // Preview only: six sample channels with ids 0 to 5, with the status flag on even ids.
        if (isInEditMode) {
            val channels: MutableList<Channel> = mutableListOf()
            for (i in 0..5) {
                val placement = Placement.STORE_HOME
                channels.add(
                    Channel(
                        id = i.toLong(),
                        brandId = null,
                        brandName = null,
                        name = "channel $i",
                        title = "channel $i",
                        urlLogo = "channel $i",
                        position = i,
                        status = (i % 2 == 0),
                        activeStoryId = i.toLong(),
                        placement = placement
                    )
                )
            }
            channelsAdapter.channels = channels
        }
    }


    fun setData(channels: List<Channel>) {
        // The list is copied into a new mutable list, so later changes to the caller's list do not
        // reach the adapter.
        channelsAdapter.channels = channels.toMutableList()
    }
}
