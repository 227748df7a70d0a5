/*
 * Implements PriteNoService with one request. The API call is wrapped by the JSON:API mapper, and
 * the result is turned into a PriteNoDetail. Only then is the local story table read to flag the
 * main channel. That read happens inside map, on whichever thread the mapped answer is delivered.
 */
package app.stories

import app.contracts.PriteNoService
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.PriteNoDetailApi
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.priteno.PriteNoDetailAttributes
import com.velrevo.data.models.priteno.PriteNoDetailRelationship
import com.velrevo.domain.models.PriteNoDetail
import io.reactivex.Single as q_2

/**
 * The brand room detail (J11) from the PriteNo detail API: the JSON:API answer with its main
 * channel included, mapped to a PriteNoDetail. The main channel is marked viewed when a local
 * story record exists for its active story, as the store home channels are.
 */
class StoryRepository(
    private val priteNoDetailApi: PriteNoDetailApi,
    private val storyDao: StoryDao,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapPriteNoDetail: (ResponseJsonApi) -> PriteNoDetail
) : PriteNoService {

    override fun getBrandContentDetail(brandId: Long, cartId: Long, storeId: Int): q_2<PriteNoDetail> =
        JsonApiResponseMapper.mapToResponseJsonApiSingle(
            priteNoDetailApi.getPriteNoDetail(brandId, cartId, storeId),
            PriteNoDetailAttributes::class.java,
            PriteNoDetailRelationship::class.java,
            jsonMapper,
            mapJsonApi
        ).map { response ->
            val detail = mapPriteNoDetail(response)
            // A detail without a main channel stays as it is. Otherwise only isEachStoryViewed
            // changes: it is true exactly when getStory finds a record for the channel's active
            // story and id, so a missing record leaves it false.
            detail.copy(mainChannel = detail.mainChannel?.let { channel ->
                channel.copy(isEachStoryViewed = storyDao.getStory(channel.activeStoryId, channel.id) != null)
            })
        }
}
