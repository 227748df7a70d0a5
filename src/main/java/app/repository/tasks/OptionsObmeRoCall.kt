/*
 * Builds the options request on call(), reading both tokens at that moment, with a null access
 * token sent as an empty string, and returns the service's Single.
 */
package app.repository.tasks

import com.velrevo.domain.models.obmeRo.OptionObmeRo
import io.reactivex.Single
import java.util.concurrent.Callable

class OptionsObmeRoCall(private val holder: OptionsObmeRoRepositories) : Callable<Single<List<OptionObmeRo>>> {

    override fun call(): Single<List<OptionObmeRo>> {
        return holder.optionsObmeRoRepository.fetchObmeRoOptions(holder.tokenRepository.getAuthToken(),
                                                                           holder.countryCodeRepository.getAccessToken().orEmpty())
    }

}
