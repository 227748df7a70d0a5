/*
 * On an error, clears the cart view model's campaignPrizeDataInvalid to null.
 */
package app.presentation2

class ClearValueConsumer<T: Any>(private val viewModel: CartViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        val error = o as Throwable
        viewModel.campaignPrizeDataInvalid.value = null
    }
}
