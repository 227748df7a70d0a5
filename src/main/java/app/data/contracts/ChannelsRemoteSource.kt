/*
 * Declares the remote loading of channels and of one channel's stories. Each call is scoped by
 * country code and warehouse id and reports only completion or failure.
 */
package app.data.contracts

import io.reactivex.Completable

interface ChannelsRemoteSource {

    fun fetchChannels(countryCode: String, warehouseId: String): Completable

    fun fetchChannelStories(
        idChannel: String,
        countryCode: String,
        warehouseId: String
    ): Completable
}
