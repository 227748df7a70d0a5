package app.contracts

import com.velrevo.domain.models.StoreIdentificationData

/**
 * Contract for the stored data of the current store; getters return non-null values.
 */
interface StoreSessionStore {
    /** Limpia los datos de la tienda. */
    fun clearStoreData()

    /** Datos de identificación de la tienda actual. */
    fun getStoreData(): StoreIdentificationData

    /** ID de la tienda seleccionada. */
    fun getStoreId(): Int

    /** Indica si la primera orden tiene envío gratis. */
    fun getFreeDeliveryFirstOrder(): Boolean

    /** true si la tienda ofrece entrega a domicilio. */
    fun isDelivery(): Boolean

    /** true si la tienda ofrece recogida. */
    fun isPickup(): Boolean

    /** Nombre de la tienda (storeName). */
    fun getStoreName(): String

    /** Slug que identifica la tienda. */
    fun getStoreSlug(): String

    /** URL de la imagen de la tienda actual. */
    fun getStoreImageUrl(): String

    /** Teléfono de la tienda actual. */
    fun getStorePhone(): String

    /** Nombre de la ciudad de la tienda actual. */
    fun getCityName(): String

    /** Dirección de la tienda actual. */
    fun getAddress(): String
}
