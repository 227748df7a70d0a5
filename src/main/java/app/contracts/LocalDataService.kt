package app.contracts

import io.reactivex.Completable as a_2

/**
 * Contract for wiping local data.
 */
interface LocalDataService {
    /** Borra los datos locales. */
    fun deleteSavedData(token: String): a_2
}
