/*
 * Turns MotionLayout's four-callback listener into a single completion lambda. The start, progress
 * and trigger callbacks do nothing. Only onTransitionCompleted forwards its id.
 */
package app.motion

import androidx.constraintlayout.motion.widget.MotionLayout

/** Runs [doOnCompleted] with the reached state's id each time a transition of this layout completes. */
fun MotionLayout.addTransitionListener(doOnCompleted: (Int) -> Unit) {
    // Each call adds one more listener and none is removed here, so calling this twice on one
    // layout runs both lambdas on every completion.
    addTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            // currentId is the constraint set the layout settled on, which may be the start state
            // if the transition ran back.
            doOnCompleted(currentId)
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    })
}
