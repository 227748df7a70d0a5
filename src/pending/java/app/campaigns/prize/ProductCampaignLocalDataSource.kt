package app.campaigns.prize

import com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao
import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity

import repository.PrizeRepository

/**
 * Local data source for the relation between products and campaigns
 */

class ProductCampaignLocalDataSource(
    private val productsCampaignsDao: ProductsCampaignsDao
): PrizeRepository {

    /**
     * The store_id argument is stored in the productId column of the relation row.
     */
    override fun insertProductCampaign(campaignId: Long, store_id: Long) {
        productsCampaignsDao.insert(
            ProductCampaignEntity(
                campaignId = campaignId,
                productId = store_id,
            )
        )
    }

    /**
     * This removes every campaign relation held for the given product.
     */
    override fun deleteByProductId(productId: Long) {
        productsCampaignsDao.deleteByProductId(productId)
    }
}
