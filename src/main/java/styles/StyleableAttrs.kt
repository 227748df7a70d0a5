package styles

import com.velrevo.R

/** The styleable attribute sets the custom views read. */
object StyleableAttrs {
    /** PrizeProgressComponent: index 0 is the ring's size. */
    val prizeProgress: IntArray get() = R.styleable.PrizeProgressComponent
}
