package app.usecases

import app.contracts.PlacesService

/**
 * Holds a places service and exposes no behaviour of its own yet.
 */
class PlacesInteractor(private val placesRepository: PlacesService) {

}
