/*
 * Converts a JSON:API response into InformationObmeRo by casting its attributes and copying the
 * receiver name, phone, owner flag and comment after the parsed id.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.obmeRo.InformationResponseAttributes
import com.velrevo.domain.models.obmeRo.InformationObmeRo

class ObmeRoInfoMappingFunction :
    Function1<ResponseJsonApi, InformationObmeRo>{

    override fun invoke(responseJsonApi: ResponseJsonApi): InformationObmeRo {
        // Throws ClassCastException when the attributes are not InformationResponseAttributes.
        val attributes = responseJsonApi.attributes as InformationResponseAttributes
        return attributes.run {
            // A non-numeric or out-of-range id becomes 0: id "12" gives 12, and id "abc" gives 0.
            InformationObmeRo(
                responseJsonApi.id.toIntOrNull() ?: 0,
                (responseJsonApi.attributes as InformationResponseAttributes).nameUserReceives,
                (responseJsonApi.attributes as InformationResponseAttributes).phoneUserReceives,
                (responseJsonApi.attributes as InformationResponseAttributes).isUserOwner,
                (responseJsonApi.attributes as InformationResponseAttributes).userComment
                )
        }
    }
}
