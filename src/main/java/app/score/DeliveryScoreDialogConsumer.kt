/*
 * On each emitted value, opens a comment sheet whose comment updates flow into the delivery text
 * field. They stop when the fragment's view lifecycle ends.
 */
package app.score

import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment
import app.rating.CommentSheetDialog
import reactive.ValueConsumer

class DeliveryScoreDialogConsumer(
    private val fragment: DeliveryScoreFragment
) : ValueConsumer<Unit> {

    override fun accept(obj: Unit?) {
        val context = fragment.context
        // Without an attached context, nothing is shown and the value is dropped.
        if (context != null) {
            CommentSheetDialog(context)
                .apply {
                    commentLiveData.observe(
                        fragment.viewLifecycleOwner,
                        app.score.DeliveryTextObserver(fragment)
                    )
                    show()
                }
        }
    }
}
