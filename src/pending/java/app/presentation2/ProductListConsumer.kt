package app.presentation2

import app.state.CitiesState
import io.reactivex.functions.Consumer

/**
 * Every list it receives is reported as a success, including an empty one.
 */
class ProductListConsumer(private val owner: ConfigProvider) : Consumer<List<Any>> {
    override fun accept(it: List<Any>) {
        owner.citiesState.value = CitiesState.Success(it)
    }
}
