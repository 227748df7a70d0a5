/*
 * Extension properties that give the cart row adapter typed access to the row's views. Each getter
 * reads one field of CartProductBinding on every access. Where the field's declared type is wider,
 * the getter casts it to the widget type the adapter uses, and a view inflated as another class
 * makes that getter throw ClassCastException. btnDecrease, tvCounter and txvPresentation return
 * their fields without a cast, and viewTag hands back tagContainer as Any.
 */
package cart.adapter

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import app.binding.CartProductBinding

/*
 * The cart row's views under the ids of item_cart_product_layout, read from the shared
 * CartProductBinding that its card constructor filled.
 */
internal val CartProductBinding.root: CardView get() = cardRoot as CardView
internal val CartProductBinding.btnDecrease: AppCompatButton get() = decreaseButton
internal val CartProductBinding.btnIncrease: AppCompatButton get() = increaseButton as AppCompatButton
internal val CartProductBinding.cnlAddSubtractProduct: LinearLayoutCompat get() = counterLayout as LinearLayoutCompat
internal val CartProductBinding.imvProduct: AppCompatImageView get() = productImage as AppCompatImageView
internal val CartProductBinding.tvCounter: AppCompatTextView get() = counterText
internal val CartProductBinding.txvPresentation: AppCompatTextView get() = presentationText
internal val CartProductBinding.txvTitle: AppCompatTextView get() = titleText as AppCompatTextView
internal val CartProductBinding.txvRegularPriceUnit: AppCompatTextView get() = regularPriceUnit as AppCompatTextView
internal val CartProductBinding.txvSpecialPriceUnit: AppCompatTextView get() = specialPriceUnit as AppCompatTextView
internal val CartProductBinding.txvTotalProductInCart: AppCompatTextView get() = totalInCartText as AppCompatTextView
internal val CartProductBinding.viewTag: Any get() = tagContainer
