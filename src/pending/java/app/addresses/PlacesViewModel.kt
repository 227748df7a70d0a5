package app.addresses

import androidx.lifecycle.MutableLiveData
import app.state.PredictionResult
import app.usecases.PlacesInteractor
import app.util.Event
import app.viewmodel.DisposableViewModel

class PlacesViewModel(private val placesUC: PlacesInteractor) : DisposableViewModel() {

    val placesState = MutableLiveData<Event<PredictionResult>>()

    override fun onCleared() {
        PlacesSession.clear()
        placesUC.placesRepository.clear()
    }
}
