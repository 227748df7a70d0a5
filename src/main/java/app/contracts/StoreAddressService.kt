package app.contracts

import io.reactivex.Completable as a_2

/**
 * Servicio que cambia la dirección seleccionada.
 */
interface StoreAddressService {
    /**
     * Cambia la dirección seleccionada del usuario.
     *
     * @param addressId Id de la dirección a seleccionar
     * @param authorization Token de autorización de la API
     * @return Completable que indica si la operación se realizó correctamente
     */
    fun changeStoreAddress(dniTypeId: Int, documentNumber: String): a_2
}
