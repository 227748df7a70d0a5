/*
 * Row for a product removed from an existing order. It uses the same deleted-item layout as the
 * new-product variant, but holds an EditOrderProduct. Undo clicks are wired when the view
 * attaches, and the subscription joins the caller's CompositeDisposable.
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
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import java.util.concurrent.TimeUnit

/**
 * Item which displays the information about a deleted product and its undo button
 */
@SuppressLint("ViewConstructor")
class DeletedProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val disposable: io.reactivex.disposables.CompositeDisposable
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read by every undo click, so it must be set before the view can be clicked.
     */
    lateinit var product: EditOrderProduct

    /**
     * Receives the bound product on undo. When left null, clicks are ignored.
     */
    var undoAction: ((EditOrderProduct) -> Unit)? = null

    init {
        // Inflating with attachToRoot true puts the layout's children directly inside this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.item_edit_order_deleted_product, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setBackgroundColor(context.getColorCompat(R.color.white))
    }

    /**
     * The subscription is created on attach rather than in init. A later dispose of the shared
     * CompositeDisposable is what stops it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val btnUndo = findViewById<AppCompatTextView>(R.id.txvDeletedProductUndo)!!
        // Only the first click per 500 ms reaches undoAction. Errors raised in the handler go to
        // ErrorConsumer.
        disposable.add(btnUndo.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(io.reactivex.functions.Consumer<Unit> { undoAction?.invoke(product) }, app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

}
