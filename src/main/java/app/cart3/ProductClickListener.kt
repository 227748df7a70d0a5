/*
 * Click handler that sends 1 into the emitter captured by ElementCaptureEmitter; before any
 * subscription the reference is null and the click is ignored.
 */
package app.cart3

import android.view.View
import com.velrevo.presentation.models.ProductModel
import kotlin.jvm.internal.Ref
import io.reactivex.ObservableEmitter as l_2

/**
 * Emits 1 through the captured emitter when clicked.
 */
internal class ProductClickListener(
    fragment: CartFragment,
    private val elementRef: Ref.ObjectRef<l_2<Int>?>,
    product: ProductModel?,
    position: Int,
    undone: Ref.BooleanRef,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        elementRef.element?.onNext(1)
    }
}
