/*
 * Loads one page of scores for a search text. It reads the auth token at call time and returns the
 * repository result untyped.
 */
package app.usecases

import java.util.concurrent.Callable

internal class PagedLoadCallable(private val owner: OrderScoreUseCase, private val pageIndex: Int, private val searchText: String) : Callable<Any?> {
    override fun call(): Any? {
        return owner.orderScoreRepository.getScores(pageIndex,
                owner.tokenRepository.getAuthToken(),
                searchText)
    }
}
