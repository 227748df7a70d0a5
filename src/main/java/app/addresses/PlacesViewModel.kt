/*
 * Runs place autocomplete and place-detail lookups through the places repository, fetching on the
 * io scheduler and delivering on the main thread. Consumers write each result into one places
 * state as a one-shot event. Both lookups share that state, so observers tell results apart by
 * their prediction-result type, and each subscription is tracked for disposal.
 */
package app.addresses

import androidx.lifecycle.MutableLiveData
import app.state.PredictionResult
import app.usecases.PlacesInteractor
import app.util.Event
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlacesViewModel(private val placesUC: PlacesInteractor) : DisposableViewModel() {

    val placesState = MutableLiveData<Event<PredictionResult>>()

    /** Looks up the predictions of the typed text; the result arrives in placesState. */
    fun findAutocompletePredictions(query: String, countryCode: String) = addDisposable(
        placesUC.placesRepository.fetchPlacePredictions(query, countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlacesLoadedConsumer(this), PlacesErrorConsumer(this))
    )

    /** Fetches the address of a chosen prediction; the result arrives in placesState. */
    fun fetchPlaceAddress(id: String) = addDisposable(
        placesUC.placesRepository.fetchPlaceDetails(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PlaceSelectedConsumer(this), PlacesFailureConsumer(this))
    )

    /**
     * The repository session is reset only here, when the view model is cleared, so every lookup
     * made during its life shares one session.
     */
    override fun onCleared() {
        super.onCleared()
        placesUC.placesRepository.resetSession()
    }
}
