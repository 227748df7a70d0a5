/*
 * Declares reading and replacing a stored list of channel ids.
 */
package app.data.contracts

interface ChannelIdStore {

    fun getChannelIds(): List<Long>

    fun setChannelIds(channelIds: List<Long>)

}
