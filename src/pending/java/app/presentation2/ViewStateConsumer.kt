package app.presentation2

import app.state.CitiesState

class ViewStateConsumer<T : Any>(private val viewModel: ConfigProvider) : os.d_2<T> {
    override fun accept(t: T) {
        // postValue lets this run from a background scheduler.
        viewModel.citiesState.postValue(CitiesState.Loading)
    }
}
