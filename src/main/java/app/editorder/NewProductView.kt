/*
 * Row for a product newly added to an order. bind fills in the image, name and presentation text,
 * sets the quantity, and wires throttled increase and decrease buttons. The quantity lives in
 * cartQuantityIncreased, which is delegated to QuantityObserver. Every assignment to it, from bind
 * or from the click listeners, copies the value into product and refreshes the counter and price
 * labels, or at zero sends RemoveProduct through onActionReceived. product must be bound before
 * any quantity change.
 */
package app.editorder

import com.jakewharton.rxbinding3.view.clicks
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import app.ui.util.setPum as setPresentationText
import images.loadImage
import app.presentation.PriceTextBinder
import java.util.concurrent.TimeUnit

@SuppressLint("ViewConstructor")
class NewProductView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val disposable: io.reactivex.disposables.CompositeDisposable,
        private val isEditable: Boolean,
        val canRemoveProducts: () -> Boolean
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var product: EditOrderNewProduct

    /**
     * Defaults to ignoring actions. The owner replaces it to react to removals.
     */
    var onActionReceived: (NewProductAction) -> Unit = NoOpActionHandler

    /**
     * Setting the initial value 0 does not call the observer. Every later assignment does, even
     * when the value is unchanged.
     */
    internal var cartQuantityIncreased: Int by QuantityObserver(initialValue = 0, view = this)

    /**
     * Lazy because this property initializer runs before init inflates the layout. Built eagerly,
     * the findViewById lookups would find nothing and the !! would throw.
     */
    private val priceLabels: PriceTextBinder by lazy {
        PriceTextBinder(
                findViewById(R.id.txvTotalProductInCart)!!,
                findViewById(R.id.txvSpecialPriceUnit),
                findViewById(R.id.txvRegularPriceUnit)
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_edit_order_product, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // A 1 px bottom margin leaves a thin gap between stacked rows.
            setMargins(0, 0, 0, 1)
        }
    }

    /**
     * Without a special price, only the total is set from quantity and price. Otherwise the
     * breakdown also gets the special price, where null becomes 0.0, and the special-price
     * quantity.
     */
    internal fun setPriceLabels(quantity: Int) {
        if (!product.hasSpecialPrice) {
            priceLabels.setTotalPrice(quantity, product.price)
        } else {
            val quantitySpecialPrice = product.quantitySpecialPrice
            val specialPrice = product.specialPrice ?: 0.0

            priceLabels.setPriceBreakdown(
                    qty = quantity,
                    specialPrice = specialPrice,
                    regularPrice = product.price,
                    quantityWithSpecialPrice = quantitySpecialPrice
            )
        }
    }

    fun bind(product: EditOrderNewProduct) {
        // Assigned first because QuantityObserver, triggered a few lines below, reads
        // view.product.
        this.product = product

        val imageView = findViewById<AppCompatImageView>(R.id.imvProduct)!!
        imageView.loadImage(
                content = product.image,
                placeholder = R.drawable.ic_product_placeholder,
                error = R.drawable.ic_product_placeholder)

        val txtTitle = findViewById<AppCompatTextView>(R.id.txvTitle)!!
        txtTitle.text = product.name

        val txtPresentation = findViewById<AppCompatTextView>(R.id.txvPresentation)!!
        txtPresentation.setPresentationText(product.pum, product.quantityProduct, product.unit, isEditable)

        // This runs the observer immediately. A product bound with a count of 0 therefore sends
        // RemoveProduct right away, while any other count fills the counter and price labels.
        cartQuantityIncreased = product.cartQuantityIncreased

        val btnIncrease = findViewById<AppCompatImageView>(R.id.btnIncrease)!!
        // Clicks are throttled to one per 300 ms. Errors go to ErrorConsumer. Each bind adds
        // another subscription to the shared disposable.
        disposable.add(btnIncrease.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(IncreaseClickListener(view = this), app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

        val btnDecrease = findViewById<AppCompatImageView>(R.id.btnDecrease)!!
        disposable.add(btnDecrease.clicks()
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(DecreaseClickListener(view = this), app.json.ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }
}
