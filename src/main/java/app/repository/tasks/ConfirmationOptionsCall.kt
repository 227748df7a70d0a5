/*
 * Defers a campaign-prize request until call(), which passes the five constructor values and an
 * auth token read at that moment to the holder's prize service and returns its result unchanged.
 */
package app.repository.tasks

import java.util.concurrent.Callable

class ConfirmationOptionsCall(private val holder: ConfirmationRepositories,
                              private val confirmationOption:String,
                              private val objectType:String,
                              private val who:String,
                              private val taskRecyclerPosition:Int,
                              private val idObject:String) : Callable<Any> {


    override fun call(): Any {
        return holder.confirmationOptionRepository.requestCampaignPrize(confirmationOption,objectType,who,taskRecyclerPosition,idObject,holder.tokenRepository.getAuthToken())
    }


}
