/*
 * Koin module whose entries are all factories, so every lookup builds a new instance and resolves
 * its arguments through get().
 */
package app.di2

import app.priteno.PriteNoDependencies
import app.contracts.PriteNoService
import app.network.api2.PriteNoDetailApi
import app.presentation2.PriteNoDetailViewModel
import retrofit2.Retrofit
import retrofit2.create

val dataModule = module {

	factory {
		PriteNoDependencies(get())
	}

	factory {
		PriteNoDetailViewModel(get(), get())
	}

	factory<PriteNoService> {
		PriteNoDetailRepository(get())
	}

	factory {
		// Needs a Retrofit in the Koin graph, and each lookup creates a new API proxy.
		get<Retrofit>().create<PriteNoDetailApi>()
	}

}
