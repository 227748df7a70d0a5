/*
 * Koin definition that resolves the Application from the scope and creates a Google Places client
 * with it, turning any lookup failure into Koin's missing-Android-context error.
 */
package app.di2

import android.app.Application
import org.koin.android.error.MissingAndroidContextException as KoinResolutionException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

/** Creates a [PlacesClient] using the Application context. */
object PlacesClientProvider : Function2<Scope2, ParametersHolder, PlacesClient> {
    override fun invoke(scope: Scope2, params: ParametersHolder): PlacesClient {
        val app = try {
            scope.get<Application>(Application::class, null, null)
        } catch (e: Exception) {
            // The caught exception is not passed along; only this message, asking for
            // androidContext() in the Koin setup, reaches the caller.
            throw KoinResolutionException(
                "Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."
            )
        }
        return Places.createClient(app)
    }
}
