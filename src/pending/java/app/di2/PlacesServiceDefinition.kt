package app.di2

import app.places.PlacesSessionHolder
import parameter.ParametersHolder
import scope.Scope

/**
 * The parameters are ignored. The places client comes from the scope.
 */
val PlacesServiceDefinition = { scope: Scope, _: ParametersHolder ->
    PlacesSessionHolder(placesClient = scope.get())
}
