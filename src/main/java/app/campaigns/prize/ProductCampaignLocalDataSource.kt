/*
 * Writes a product-to-campaign link through ProductsCampaignsDao, and removes a product's links by
 * its id.
 */
package app.campaigns.prize

import com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao
import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity

import campaign.prize.PrizeRepository

/**
 * Local data source for the relation between products and campaigns
 */

class ProductCampaignLocalDataSource(
    private val productsCampaignsDao: ProductsCampaignsDao
): PrizeRepository {

    /**
     * The store_id argument is stored as idProduct, paired with campaignId as idCampaign.
     */
    override fun updatePrize(store_id: Long, campaignId: Long) {
        productsCampaignsDao.insert(
            ProductCampaignEntity(
                idCampaign = campaignId,
                idProduct = store_id,
            )
        )
    }

    override fun removePrize(productId: Long) {
        productsCampaignsDao.deleteByProductId(productId)
    }
}
