/*
 * Each call attaches an indicator listener to the fragment's color animator and then starts it, so
 * the listener's start callback fires for that run.
 */
package app.lanrorex

class AnimationStartLambda(
    val owner: StoryPlayerFragment
) : () -> Unit {

    override fun invoke() {
        owner.colorAnimator.addListener(IndicatorAnimationListener(this))
        owner.colorAnimator.start()
    }

}
