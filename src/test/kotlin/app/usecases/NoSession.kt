package app.usecases

import app.contracts.AuthTokenStore
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import java.lang.reflect.Proxy

/** Collaborators that the tests holding them never reach: any call fails. */
internal object NoSession {
    /**
     * T must be an interface, or newProxyInstance throws IllegalArgumentException. reified lets
     * the proxy use the interface's own class loader.
     */
    inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    val useCase: SessionUseCase by lazy {
        SessionUseCase(stub<UserSession>(), stub<AuthTokenStore>(), stub<SyncStatusSource>())
    }
}
