package app.ui.listeners2

import com.velrevo.presentation.views.activities.ChannelsActivity
import app.lanrorex.StoryChannelFragment

internal class ChannelScrollListener(
    private val activity: ChannelsActivity
) : Function2<Float, Float, Unit> {

    override fun invoke(dragOffsetRatio: Float, dragOffsetVelocity: Float) {
        // A drag within ±10 puts the channel back into its loading state; a larger one resumes its playback.
        val isOverscroll = dragOffsetRatio >= -10.0f && dragOffsetRatio <= 10.0f
        // Looked up on every call, so the adapter currently attached to the activity is used.
        val pagerEventListener = activity.channelsPagerAdapter
        // For example, a ratio of 4.5 or -10 resets to loading, while 12 or -15 resumes the
        // playback.
        if (isOverscroll) {
            pagerEventListener.eventsSubject.onNext(StoryChannelFragment.ChannelViewState.LoadingState)
        } else {
            pagerEventListener.eventsSubject.onNext(StoryChannelFragment.ChannelViewState.IdleState)
        }
    }
}
