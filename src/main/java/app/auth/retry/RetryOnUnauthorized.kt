package app.auth.retry

import app.contracts.AuthTokenStore
import app.error.exception.UnauthorizedException
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Flowable as f_2
import io.reactivex.functions.Function as e_2
import retrofit2.HttpException

/**
 * Refreshes the tokens on HTTP 401 or [UnauthorizedException]; fails once more than three attempts were made
 */
class RetryOnUnauthorized(val tokenRepository: AuthTokenStore) : e_2<Pair<Throwable, Int>, f_2<ServerResponseApiV2<TokenResponse>>> {

    /**
     * The count comes from ErrorCountZipper pairing the error with f_2.range(1, 4).
     */
    override fun apply(zipped: Pair<Throwable, Int>): f_2<ServerResponseApiV2<TokenResponse>> {
        val (error, count) = zipped
        return when {
            // This is checked first, so even an unauthorized error fails once the count is above
            // 3.
            count > 3 -> f_2.error(IllegalStateException("Number of retries reached"))
            // The && binds tighter than ||, so this reads as (HTTP 401) or UnauthorizedException.
            error is HttpException && error.code() == 401 || error is UnauthorizedException -> tokenRepository.fetchToken().onErrorResumeNext(RefreshTokenOnError(this)).doOnSuccess(SaveTokensConsumer(this)).toFlowable()
            else -> f_2.error(error)
        }
    }
}
