/*
 * Declares two Single lookups of a store's JalvoDex campaign lists by store id and city code.
 */
package campaign.prize

import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.Single as q_2

interface ShoppingListStore {

    fun getPrizesCampaigns(storeId: Long, cityCode: String): q_2<List<JalvoDex>>

    fun observePrizesCampaigns(storeId: Long, cityCode: String): q_2<List<JalvoDex>>
}
