/*
 * Loads a user's order preferences and converts them to the domain Preferences. The call goes
 * through UserOrderPreferencesApi, JsonApiResponseMapper parses the single resource as
 * OrdersPreferencesAttributes with jsonMapper and mapJsonApi, and mapPreferences turns the
 * resulting ResponseJsonApi into the returned value.
 */
package app.repository

import app.checkout.data.OrderPreferencesRepository
import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.UserOrderPreferencesApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.ordersPreferences.OrdersPreferencesAttributes
import com.velrevo.domain.models.ordersPreferences.Preferences
import io.reactivex.Single

internal class OrdersPreferencesRepositoryImpl(
    private val ordersPreferencesApi: UserOrderPreferencesApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi:(ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val mapPreferences:(ResponseJsonApi) -> Preferences
) : OrderPreferencesRepository {
    /**
     * userId is passed as the zoneId argument of getUserOrderPreferences and accessToken as its
     * token. Relationships are typed as Any, so only the attributes are parsed into a concrete
     * class.
     */
    override fun getPreferences(userId: Long, accessToken: String): Single<Preferences> =
        JsonApiResponseMapper
            .mapToResponseJsonApiSingle<OrdersPreferencesAttributes, Any>(
                single = ordersPreferencesApi.getUserOrderPreferences(
                    token = accessToken,
                    zoneId = userId
                ),
                typeAttributes = OrdersPreferencesAttributes::class.java,
                typeRelationships = Any::class.java,
                jsonMapper = jsonMapper,
                mapJsonApi = mapJsonApi
            )
            .map(mapPreferences)
}
