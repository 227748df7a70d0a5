package app.lanrorex

class DeferredTrackingAction(
    private val host: StoryChannelFragment
) : Function0<Unit> {
    /**
     * Reloads the stories of the host's channel arguments at call time, not when this action was created.
     */
    override fun invoke(): Unit {
        this.host.storyViewModel.loadStories(host.channelArguments)
    }
}
