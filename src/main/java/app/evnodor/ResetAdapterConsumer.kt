/*
 * On each Unit emission, calls reset(0) on the fragment's detailViewModel; a non-Unit item fails
 * the cast.
 */
package app.evnodor

import io.reactivex.functions.Consumer

internal class ResetAdapterConsumer<T>(private val productDetailFragment: ProductDetailFragment) :
    Consumer<T> {
    override fun accept(t: T) {
        t as Unit
        productDetailFragment.detailViewModel.reset(0)
    }
}
