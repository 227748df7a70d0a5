/*
 * Defers fetching one task's info until call(), reading the auth token at that moment and
 * returning the service's result unchanged.
 */
package app.repository.tasks

import java.util.concurrent.Callable

class InformationReceiverCall(private val holder: InformationObmeRoRepositories,
                              private val taskId: Long) : Callable<Any> {


    override fun call(): Any {
        return holder.informationObmeRoRepository.fetchObmeRoInfo(holder.tokenRepository.getAuthToken(),taskId)
    }


}
