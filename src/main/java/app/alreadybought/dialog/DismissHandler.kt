/*
 * Closes the given already-bought dialog fragment whenever an item reaches this RxJava consumer.
 * The item's value is ignored, so any click or other event type works for T.
 */
package app.alreadybought.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import io.reactivex.functions.Consumer as d_2

class DismissHandler<T>(
    private val sheet: AlreadyBoughtDialogFragment,
    description: AppCompatTextView?,
    recyclerView: RecyclerView?,
    button: MaterialButton?,
    secondaryButton: MaterialButton?,
    image: AppCompatImageView?,
) : d_2<T> {
    override fun accept(t: T) {
        sheet.dismiss()
    }
}
