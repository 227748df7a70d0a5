/*
 * Shows a new product that has been removed, as a full-width white row with an undo button. Once
 * the row is attached to a window, throttled undo clicks pass the bound product to undoAction. The
 * subscription is stored in the caller's CompositeDisposable, so disposing of it is the caller's
 * job.
 */
package app.editorder

import com.jakewharton.rxbinding3.view.clicks
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import colors.getColorCompat
import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class DeletedNewProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val disposable: io.reactivex.disposables.CompositeDisposable
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before the first undo click, because the click handler reads it.
     */
    lateinit var product: EditOrderNewProduct

    /**
     * When null, undo clicks do nothing.
     */
    var undoAction: ((EditOrderNewProduct) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_edit_order_deleted_product, this, true)
        // The row spans the parent's width, and its height wraps the inflated layout.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setBackgroundColor(context.getColorCompat(R.color.white))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The undo view is looked up here, which is after init has inflated the layout, so the !!
        // relies on that layout containing the id.
        val btnUndo = findViewById<AppCompatTextView>(R.id.txvDeletedProductUndo)!!
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // undoes once. Errors go to ErrorConsumer.
        disposable.add(btnUndo.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(io.reactivex.functions.Consumer<Unit> { undoAction?.invoke(product) }, app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

}
