/*
 * Resumes the suspended load with Success wrapping the mapped stores, which load then emits after
 * LoadingState as its second and last value.
 */
package store.availability.state

import com.velrevo.presentation.models.Store as StoreSummaryData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import io.reactivex.functions.Consumer as d_2
import storelist.StoreListState

internal class StoresLoadSuccessContinuation(
    private val continuation: Continuation<StoreListState>)
    : d_2<List<StoreSummaryData>> {
    override fun accept(stores: List<StoreSummaryData>) {
        continuation.resume(StoreListState.Success(stores))
    }
}
