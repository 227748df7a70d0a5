/*
 * Records where a cart product came from, such as screen, banner, position or search text, in a
 * local table. Every write and check first looks up the product's row id in the shopping cart
 * table for the current store modality, so each origin row is keyed by that cart row id.
 */
package app.data.repository

import app.contracts.ProductOriginService
import app.prefs2.StoreConfigPrefs
import com.velrevo.data.db.dao.ProductOriginDataDao
import com.velrevo.data.db.entities.ProductOriginDataEntity
import com.velrevo.domain.models.productOriginData.ProductOriginData
import com.velrevo.domain.models.productOriginData.ProductWithOriginData
import io.reactivex.Completable as a_2
import io.reactivex.Maybe as h_2

class ProductOriginRepository(
    private val productOriginDataDao: ProductOriginDataDao,
    private val storePreferences: StoreConfigPrefs
) : ProductOriginService {

    /**
     * The cart row id takes the place of the product id as the entity key, and the other fields
     * are passed in constructor order.
     */
    private fun ProductOriginData.toEntity(id: Long) =
        ProductOriginDataEntity(
            id, screen, bannerId, position,
            trade, storyId, priteNoId, textSearched
        )

    override fun getProductsWithProductOrigin(): h_2<List<ProductWithOriginData>> =
        productOriginDataDao.getProductsWithOriginData(storePreferences.storeIdModality).map<List<ProductWithOriginData>> { it }.toMaybe()

    // Chains the cart row id into the existence check
    override fun checkIfProductHasOrigin(productOriginData: ProductOriginData): h_2<Boolean> =
        getIdFromShoppingCartTable(productOriginData.id).flatMap {
            productOriginDataDao.existProduct(it)
        }

    override fun setProductOrigin(productOriginData: ProductOriginData): a_2 =
        getIdFromShoppingCartTable(productOriginData.id).flatMapCompletable {
            productOriginDataDao.insert(productOriginData.toEntity(it))
        }

    override fun checkIfExistsAndRemove(productOriginData: ProductOriginData): a_2 =
        getIdFromShoppingCartTable(productOriginData.id).flatMapCompletable {
            productOriginDataDao.update(productOriginData.toEntity(it))
        }

    fun getIdFromShoppingCartTable(id: Long): h_2<Long> =
        productOriginDataDao.getIdFromShoppingCartTable(id, storePreferences.storeIdModality)

}
