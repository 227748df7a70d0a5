/*
 * On a Unit signal, opens the main channel of the detail screen in ChannelsActivity for a result,
 * sliding it up, and logs the opening to the store repository. If there is no main channel,
 * nothing happens.
 */
package app.ui.listeners2

import android.app.ActivityOptions
import android.content.Intent
import com.velrevo.R
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import com.velrevo.presentation.views.activities.ChannelsActivity
import io.reactivex.functions.Consumer

class PriteNoChannelConsumer(
    private val activity: PriteNoDetailActivity
) : Consumer<Unit> {
    override fun accept(event: Unit) {
        with(PriteNoDetailActivity) {
            activity.getMainChannel()?.let {
                // The arguments travel as the "channel_arguments" extra, tagged with sourceScreen
                // "priteno".
                val channelArguments = ChannelArguments.PriteNoMainChannel(
                    channelId = it.id,
                    priteNoId = activity.getPriteNoId(),
                    sourceScreen = "priteno"
                )
                val launchChannelIntent = Intent(activity, ChannelsActivity::class.java).apply {
                    putExtra("channel_arguments", channelArguments)
                }
                // The result returns under request code 31412. The custom animation plays
                // slide_in_up_fast for the entering screen, and 0 means this screen gets no exit
                // animation.
                activity.startActivityForResult(
                    launchChannelIntent,
                    31412,
                    ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.slide_in_up_fast,
                        0
                    ).toBundle()
                )
            }
            activity.getMainChannel()?.let {
                activity.getStoreRepository().logChannelOpened(
                    0, it.name,
                    it.id.toInt(),
                    activity.getPriteNoId()
                )
            }
        }
    }
}
