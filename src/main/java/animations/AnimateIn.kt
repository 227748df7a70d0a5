package animations

import android.view.View

/** Shows a list that was loading: fades it in over 300 ms. */
fun View.animateIn() = fadeIn(300L)
