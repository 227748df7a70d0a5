package app.usecases

import java.util.concurrent.Callable

internal class SwitchedFetchTask(private val currentId: StoresUseCase, private val cityId: Int) : Callable<Any> {

    override fun call(): Any {
        // The session flag is read on each call, so remote and local can switch between calls.
        return if (currentId.storeSession.isRemoteEnabled)
            currentId.remoteStoreRepository.getStoresByCity(cityId)
        else
            currentId.localStoreRepository.getStoresByCity(cityId)
    }
}
