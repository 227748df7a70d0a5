/*
 * On each Unit emission, clears the fragment's detailViewModel; a non-Unit item throws
 * ClassCastException at the cast.
 */
package app.evnodor

import io.reactivex.functions.Consumer

internal class ClearAdapterConsumer<T>(private val productDetailFragment: ProductDetailFragment) :
    Consumer<T> {
    override fun accept(t: T) {
        t as Unit
        productDetailFragment.detailViewModel.clear()
    }

}
