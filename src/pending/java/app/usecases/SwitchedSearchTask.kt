package app.usecases

import java.util.concurrent.Callable

internal class SwitchedSearchTask(private val currentProductId: StoresUseCase, private val productId: Int, private val storeId: String, private val result: String) : Callable<Any> {

    override fun call(): Any {
        // The remote flag is read on each call, choosing the repository per request.
        return if (currentProductId.storeSession.isRemoteEnabled)
            currentProductId.remoteStoreRepository.getStoresByLocation(productId, storeId, result)
        else
            currentProductId.localStoreRepository.getStoresByLocation(productId, storeId, result)
    }
}
