/*
 * Exercises the campaign DAO against an in-memory Room database that lets queries run on the test
 * thread. Campaigns with one prize each are stored for one store modality, and cart lines are tied
 * to them through the product-campaign table. The DAO is then asked which campaigns are won, taken
 * part in or offered. A campaign's accumulated amount comes from its cart lines, using the special
 * price when a line has one, as the worked numbers show. A fresh database is built before each
 * test and closed after it.
 */
package com.velrevo.data.db

import androidx.room.Room
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.data.db.entities.jalvoDex.CampaignEntity
import com.velrevo.data.db.entities.jalvoDex.PrizeEntity
import com.velrevo.data.db.entities.jalvoDex.ProductCampaignEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J21: which campaigns a cart takes part in and wins, as the campaign DAO works them out. */
@RunWith(RobolectricTestRunner::class)
class CampaignsDaoTest {

    private lateinit var db: AppDatabase
    /**
     * Every campaign and cart line uses this modality, so all queries see the same store.
     */
    private val store = "101-1"

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Inserts a campaign and its single prize and returns the campaign's local row id, which is
     * what prizes and cart lines link to, unlike remoteId.
     */
    private fun campaign(remoteId: Long, type: String, prizeType: String, minimum: Double, endDate: String, valid: Boolean = true): Long {
        val id = db.campaignsDao().insertCampaign(
            CampaignEntity(
                campaignId = remoteId, storeIdModality = store, brand = "b$remoteId", campaignType = type,
                endDate = endDate, limitToApply = 1, logo = "", minimumOrderAmount = minimum, startDate = "2024-01-01 00:00:00",
                status = true, tag = "tag$remoteId", urlTermsAndConditions = "", isCampaignValid = valid
            )
        )
        // The prize id is remoteId times 10, so campaign 1 gets prize 10, as the winner check
        // expects.
        db.prizesDao().insertPrizes(listOf(PrizeEntity(remoteId * 10, prizeType, 10.0, "percentage", "5000", id)))
        return id
    }

    /**
     * Adds a cart line for the store and, when campaignId is given, links it to that campaign
     * through the line's new row id.
     */
    private fun cartLine(productId: Long, quantity: Int, price: Double, specialPrice: Double = 0.0, campaignId: Long? = null) {
        val id = db.cartDao().insert(CartEntity().apply {
            this.productId = productId; modality = store; cartQuantity = quantity; this.price = price; this.specialPrice = specialPrice
        })
        campaignId?.let { db.productsCampaignsDao().insert(ProductCampaignEntity(id, it)) }
    }

    @Test
    fun aCampaignIsWonWhenItsProductsInTheCartReachTheMinimum() {
        val general = campaign(1, "general", "free_delivery", minimum = 100.0, endDate = "2030-01-01 00:00:00")
        cartLine(7, quantity = 4, price = 30.0, specialPrice = 20.0, campaignId = general)
        // 4 units at the special price: 80 < 100.
        assertFalse(db.campaignsDao().thereIsACampaignWon("general", "free_delivery", store))

        // This line has no special price, so it adds 25 at list price: 80 + 25 = 105, which
        // reaches 100.
        cartLine(8, quantity = 1, price = 25.0, campaignId = general)
        assertTrue(db.campaignsDao().thereIsACampaignWon("general", "free_delivery", store))
        val winner = db.campaignsDao().getCampaignPrizeDataWinner("general", "free_delivery", store).blockingGet()
        assertEquals(105.0, winner.campaignAccumulatedAmount, 0.001)
        assertEquals(10L, winner.idPrize)
        // The prize of another type does not count.
        assertFalse(db.campaignsDao().thereIsACampaignWon("general", "order_amount", store))
        // Taking one unit of product 8 away drops the campaign below its minimum: no campaign is left winning.
        assertEquals(0, db.campaignsDao().thereIsACampaignWinnerDecreasingProduct(8, "general", "free_delivery", store)
            .blockingGet(0))
    }

    @Test
    fun campaignsWithoutCartProductsAreOfferedPaymentMethodFirstAndInvalidOnesAreLeftOut() {
        val general = campaign(1, "general", "free_delivery", 100.0, "2030-01-01 00:00:00")
        campaign(2, "payment_method", "order_amount", 50.0, "2031-01-01 00:00:00")
        campaign(3, "general", "order_amount", 50.0, "2029-01-01 00:00:00")
        campaign(4, "general", "free_delivery", 50.0, "2029-01-01 00:00:00", valid = false)
        // Only campaign 1 gets a cart line, worth 30 at list price.
        cartLine(7, 1, 30.0, campaignId = general)

        val offered = db.campaignsDao().getCampaignPrizeDataNoParticipate(store).blockingGet()
        // 1 takes part already; 3 pairs an unsupported prize type; 4 is no longer valid.
        assertEquals(listOf(2L), offered.map { db.campaignsDao().getCampaignsByStoreId(store).first { c -> c.id == it.idCampaign }.campaignId })
        val taking = db.campaignsDao().getCampaignPrizeDataParticipate(store).blockingGet()
        assertEquals(listOf(general), taking.map { it.idCampaign })
        // One unit at 30 with no special price accumulates 30.
        assertEquals(30.0, taking.single().campaignAccumulatedAmount, 0.001)

        // Three of the four campaigns must remain once the invalid ones are deleted.
        db.campaignsDao().deleteCampaignsInvalid().blockingAwait()
        assertEquals(3, db.campaignsDao().getCampaignsByStoreId(store).size)
    }
}
