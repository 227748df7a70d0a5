/*
 * On each Unit signal, starts address navigation through AddressNavigationHandler. It passes a
 * ProductDetailInvokeAction and a reload action that refetches the product detail.
 */
package app.ui.listeners2

import app.ui.listeners.AddressNavigationHandler
import com.velrevo.presentation.views.activities.ProductDetailActivity
import io.reactivex.functions.Consumer as Consumer2

class ProductDetailShowDialogConsumer<T>(private val activity: ProductDetailActivity) : Consumer2<T> {

    override fun accept(t: T) {
        t as Unit
        AddressNavigationHandler(activity, ProductDetailInvokeAction(activity), ProductDetailReloadAction(activity)).navigateToAddress()
    }

}
