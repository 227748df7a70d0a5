package app.lanrorex

class DeferredTrackingAction(
    private val host: StoryChannelFragment
) : Function0<Unit> {
    /**
     * Tracks the host's current channel arguments at call time, not when this action was created.
     */
    override fun invoke(): Unit {
        this.host.storyViewModel.track(host.channelArguments)
    }
}
