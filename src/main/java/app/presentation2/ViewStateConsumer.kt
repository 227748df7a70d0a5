/*
 * On each value, posts the Loading cities state to the provider, ignoring the value.
 */
package app.presentation2

import app.state.CitiesState

class ViewStateConsumer<T : Any>(private val viewModel: ConfigProvider) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        viewModel.citiesState.postValue(CitiesState.Loading)
    }
}
