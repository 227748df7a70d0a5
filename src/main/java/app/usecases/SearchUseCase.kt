/*
 * Searches products, filling in a missing store or zone id from the stored providers, and passes
 * the request through retryWithUpdatedToken. It reports the returned products to viewClicks before
 * emitting the response.
 */
package app.usecases

import com.velrevo.domain.models.search.SearchModel
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.ProductSearchService
import java.util.concurrent.Callable
import io.reactivex.Single as q_2
import app.auth.retry.retryWithUpdatedToken
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import tagging.viewClicks

class SearchUseCase(
        val searchRepository: ProductSearchService,
        val tokenRepository: AuthTokenStore,
        val tagRepository: CampaignStyleService,
        val storeIdRepository: StoreIdProvider,
        val zoneIdRepository: AvailabilityChecker,
) {
	fun searchProducts(
			query: String,
			page: Int,
			limit: Int,
			storeId: Int?,
			zoneId: Int?,
			sortBy: String
			): q_2<SearchModel> {
		// defer builds the request at subscription, so the token, store id and zone are read at
		// that point; a resubscription reads them again.
		return q_2.defer(Callable {
			// A null storeId falls back to storeIdRepository.storeId and a null zoneId falls back
			// to check(false); non-null arguments are sent as given.
			searchRepository.searchProducts(
					query,
					page,
					limit,
					storeId
					?: storeIdRepository.storeId,
					zoneId ?: zoneIdRepository.check(false),
					sortBy,
					tokenRepository.getAuthToken()
			)
		})

				.retryWithUpdatedToken(tokenRepository)

				.map { response ->
			viewClicks(response.products, tagRepository)
			// viewClicks runs as a side effect inside map, after the retry step, so only a
			// successful response is reported, and that response is emitted unchanged.
			response
		}
	}

	/** The form the search screen calls: page size before page. */
	fun searchProduct(query: String, limit: Int, page: Int, storeId: Int?, zoneId: Int?, sortBy: String): q_2<SearchModel> =
		searchProducts(query, page, limit, storeId, zoneId, sortBy)
}
