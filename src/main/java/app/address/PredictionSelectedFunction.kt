package app.address

import com.velrevo.domain.models.places.Prediction
import app.json.hideKeyboardFromActivity

internal class PredictionSelectedFunction(
    private val receiver: AddressInputFragment,
) : (Prediction) -> Unit {

    /** Oculta el teclado y consulta de forma asíncrona la dirección de la predicción seleccionada */
    override fun invoke(item: Prediction) {
        (receiver.activity)?.apply {
            // Only starts the fetch; the result arrives later through the predictions observer.
            hideKeyboardFromActivity(this)
        }
        val viewModel = receiver.locationViewModel
        viewModel.fetchPlaceAddress(id = item.id)
    }
}
