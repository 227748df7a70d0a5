/*
 * Marks the survey as not sent when the survey stream reports an error.
 */
package app.presentation2

import io.reactivex.functions.Consumer

class LoadingFalseConsumer<T>(private val viewModel: SurveyViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val e = value as Throwable
        viewModel.isSentLiveData.value = false
    }
}
