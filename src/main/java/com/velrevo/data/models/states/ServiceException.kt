/*
 * Three sealed failure cases; a when that covers all three needs no else branch.
 */
package com.velrevo.data.models.states

sealed class ServiceException {
    data class ClientException<T>(val data: T): ServiceException()
    data class ServerException(val resource: Int) : ServiceException()
    data class OtherException(val throwable: Throwable) : ServiceException()
}
