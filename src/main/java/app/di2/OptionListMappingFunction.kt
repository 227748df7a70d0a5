package app.di2

import app.credits.OptionObmeRoMapper
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.obmeRo.OptionResponseAttributes
import com.velrevo.domain.models.obmeRo.OptionObmeRo

/**
 * Maps each item of a JSON:API list to an OptionObmeRo, keeping the response order; an empty
 * data list gives an empty result.
 */
class OptionListMappingFunction(private val mapper: OptionObmeRoMapper) :
    Function1<ResponseJsonApiList, List<OptionObmeRo>> {
    override fun invoke(responseJsonApi: ResponseJsonApiList): List<OptionObmeRo> {
        val responseList = responseJsonApi.data
        val listOptionObmeRo = mutableListOf<OptionObmeRo>()

        responseList.forEach { element ->
            val attributes = element.attributes as OptionResponseAttributes
            attributes.run {
                listOptionObmeRo.add(OptionObmeRo(this.option,
                    element.id.toInt()
                ))
            }
        }
        return listOptionObmeRo
    }
}
