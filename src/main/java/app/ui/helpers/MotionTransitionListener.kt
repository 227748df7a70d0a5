package app.ui.helpers

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Callbacks from a [MotionLayout]
 * @param startCallback called when transitioning starts
 * @param changeCallback called continuously during transition
 * @param completeCallback called when transitioning stops
 * @param triggerCallback called when a transition is triggered
 */
class MotionTransitionListener(
    val startCallback: () -> Unit,
    val changeCallback: () -> Unit,
    val completeCallback: () -> Unit,
    val triggerCallback: () -> Unit
) : MotionLayout.TransitionListener {
    /**@see MotionLayout.TransitionListener.onTransitionChange*/
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        // Runs on every progress update, so keep this callback cheap. The ids and progress are not
        // passed on.
        changeCallback()
    }

    /**@see MotionLayout.TransitionListener.onTransitionStarted*/
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // The start and end ids are dropped, so one callback serves every transition.
        startCallback()
    }

    /**
     * triggerId, positive and progress are dropped, so every trigger runs the same callback.
     */
    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        triggerCallback()
    }

    /**@see MotionLayout.TransitionListener.onTransitionCompleted*/
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        // currentId is dropped, so completeCallback cannot tell which state was reached.
        completeCallback()
    }
}
