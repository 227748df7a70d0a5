package app.repository.tasks

import java.util.concurrent.Callable

/**
 * Deferred fetch of who-receives options, passing both the auth token and the access token.
 */
class OptionsObmeRoCall(private val holder: OptionsObmeRoRepositories) : Callable<Any> {

    override fun call(): Any {
        return holder.optionsObmeRoRepository.fetchObmeRoOptions(holder.tokenRepository.getAuthToken(),
                                                                           holder.countryCodeRepository.getAccessToken().orEmpty())
    }

}
