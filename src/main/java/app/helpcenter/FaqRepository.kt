/*
 * Contract for loading help-center FAQ content for a country, either the home page or the entries
 * for one order, each as an RxJava Single.
 */
package app.helpcenter

import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterHomeResponse
import com.velrevo.domain.models.helpcenter.zendesk.FaqHelpCenterOrderResponse
import io.reactivex.Single

interface FaqRepository {
    fun getFaqHome(country: String): Single<FaqHelpCenterHomeResponse>
    fun getFaqOrder(country: String, idOrder: String): Single<FaqHelpCenterOrderResponse>
}
