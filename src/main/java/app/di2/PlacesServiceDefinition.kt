/*
 * Koin factory that builds a PlacesSessionHolder around the places client resolved from the scope.
 */
package app.di2

import app.places.PlacesSessionHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PlacesServiceDefinition = { scope: Scope, _: ParametersHolder ->
    PlacesSessionHolder(placesClient = scope.get())
}
