/*
 * Declares a sync that can be started, stopped and observed as a boolean status.
 */
package app.data.contracts

import io.reactivex.Observable as k_2

interface SyncStatusSource {
    fun observeStatus(): k_2<Boolean>

    fun startSync()

    fun stopSync()
}
