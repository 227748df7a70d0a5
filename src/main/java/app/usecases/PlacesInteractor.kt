package app.usecases

import app.contracts.PlacesService

/**
 * Holds the places service that the address screens search through.
 */
class PlacesInteractor(val placesRepository: PlacesService) {

}
