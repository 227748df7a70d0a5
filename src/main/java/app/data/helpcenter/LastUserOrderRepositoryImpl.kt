/*
 * Implements HelpCenterService. It fetches the user's last order and the help-center menu options
 * from HelpCenterApi. The last-order call takes the caller's token and the city id from UserPrefs.
 * The result goes through a SingleRelationshipsMapper flatMap, then lastUserOrderMapper. The menu
 * call reads its authorization header from UserPreferences and returns the server array without
 * mapping.
 */
package app.data.helpcenter

import app.contracts.HelpCenterService
import app.json.ApiResponseParser
import app.network.api.SingleRelationshipsMapper
import app.network.api2.HelpCenterApi
import app.prefs2.UserPrefs
import app.prefs2.UserPreferences
import com.velrevo.data.dtos.HelpCenterMenuOption
import com.velrevo.data.models.common.ResponseWithIncludeWithRelationshipsJsonApi
import com.velrevo.data.models.common.ServerResponseApiV3Array
import com.velrevo.data.models.common.ServerResponseSingleWithIncludeWithRelationships
import com.velrevo.data.models.helpcenter.LastUserOrderResponseAttributes
import com.velrevo.data.models.helpcenter.LastUserOrderResponseRelationship
import com.velrevo.domain.models.helpcenter.LastUserOrder
import io.reactivex.Single as q_2

class LastUserOrderRepositoryImpl(private val userPreferences: UserPreferences,
                                  private val helpCenterApi: HelpCenterApi,
                                  private val configPreferences: UserPrefs,
                                  private val jsonMapper: ApiResponseParser,
                                  private val mapJsonApi: (ServerResponseSingleWithIncludeWithRelationships<*, *>) -> ResponseWithIncludeWithRelationshipsJsonApi,
                                  private val lastUserOrderMapper: (ResponseWithIncludeWithRelationshipsJsonApi) -> LastUserOrder) : HelpCenterService {

    override fun getUserLastOrderStore(token: String): q_2<LastUserOrder> {
        // The city id is read from configPreferences each time the method is called, so the value
        // current at that moment is sent.
        return helpCenterApi.getLastUserZenleRo(token, configPreferences.getCityId())
                .flatMap(SingleRelationshipsMapper<Any, Any>(LastUserOrderResponseAttributes::class.java,
                        LastUserOrderResponseRelationship::class.java, jsonMapper, mapJsonApi, false)).map {
                    // The cast throws ClassCastException if the relationships mapper emits any
                    // other type, and the error reaches subscribers through the Single.
                    lastUserOrderMapper(it as ResponseWithIncludeWithRelationshipsJsonApi)
                }
    }

    /**
     * Unlike the method above, this one takes no token argument and uses the stored header from
     * userPreferences.
     */
    override fun getHelpCenterOptions(menuId: Long): q_2<ServerResponseApiV3Array<HelpCenterMenuOption>> =
            helpCenterApi.getHelpMenu(userPreferences.getAuthorizationHeader(), menuId)
}
