/*
 * Runs AddressRepository2 against BackendStandIn's address endpoints through a real Retrofit
 * AddressApi. The access token picks the user: access-1 lists two addresses, the second with id 2,
 * and access-2 owns address 3. That lets the tests list, delete and check who keeps what.
 */
package app.data.repository

import app.addresses.AddressMapper
import app.contracts.DeviceIdProvider
import app.credits.RelationshipMapper
import app.di2.RetrofitProvider
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.AddressApi
import com.velrevo.data.models.errors.AddressesNotFoundError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import stubs.backend.BackendStandIn

/** J18: the user's saved addresses, listed and deleted, against the backend stand-in. */
class AddressRepositoryTest {

    private val server = BackendStandIn.start(0)
    /**
     * The last argument maps each parsed address to the domain model, and its !! fails on a null
     * entry.
     */
    private val repository = AddressRepository2(
        RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
            .createRetrofit(server.url("/api/").toString()).create(AddressApi::class.java),
        ApiResponseParser(), RelationshipMapper.arrayResponseMapper
    ) { AddressMapper().mapToDomainAddress(it!!) }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun myAddressesAreListedAndOneIsDeleted() {
        val addresses = repository.getAddresses("access-1").blockingGet()
        assertEquals(listOf("Casa", "Oficina"), addresses.map { it.label })
        assertEquals("4.6853", addresses[0].latitude)

        // blockingAwait throws if the delete fails; afterwards only id 2 is left.
        repository.deleteAddress("access-1", addresses[0].id).blockingAwait()
        assertEquals(listOf(2L), repository.getAddresses("access-1").blockingGet().map { it.id })
    }

    @Test
    fun anotherUsersAddressIsNotFoundAndIsKept() {
        // On a Completable, blockingGet returns the error instead of throwing it; here the error
        // is a 404, since address 3 belongs to access-2.
        val error = repository.deleteAddress("access-1", 3).blockingGet()
        assertEquals(404, (error as HttpException).code())
        assertEquals(listOf(3L), repository.getAddresses("access-2").blockingGet().map { it.id })
    }

    @Test
    fun aUserWithoutAddressesGetsAddressesNotFound() {
        repository.deleteAddress("access-2", 3).blockingAwait()
        // materialize turns the failure into a notification whose error can be read; an empty list
        // is reported as a ClientException holding one AddressesNotFoundError.
        val error = repository.getAddresses("access-2").materialize().blockingGet().error
        assertTrue((error as ClientException).errors.single() is AddressesNotFoundError)
    }
}
