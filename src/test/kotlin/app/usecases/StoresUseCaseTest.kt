/*
 * Builds StoresUseCase from two recording fake repositories, a flag fetch that can succeed or
 * fail, one toggle used both as the flag's storage and as the local flag, a fixed city id, and a
 * LabelProvider whose label and code return the test's latitude and longitude. The tests check
 * which repository and which lookup the use case picks. The city lookup is used unless both
 * coordinates are set. The remote repository is used when the flag fetch completes and the legacy
 * one when it fails. A fetch error is mapped to EmptyException.
 */
package app.usecases

import app.exception.EmptyException
import app.store.repository.LabelProvider
import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreImpl
import com.velrevo.domain.models.StoreStatus
import featureflag.FeatureFlagDependencies
import io.reactivex.Completable
import io.reactivex.Single
import navigation.RouterProvider
import navigation.VisibilityToggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stores2.StoresRepository

class StoresUseCaseTest {

    /** Records each call and answers with one store named after the repository. */
    private class FakeStores(private val name: String) : StoresRepository {
        /**
         * Each call appends the lookup kind and its arguments, so the tests assert the exact order
         * and parameters.
         */
        val calls = mutableListOf<String>()
        var error: Throwable? = null
        override fun findStoresByLocation(cityId: Int, latitude: String, longitude: String): Single<List<Store>> {
            calls += "location:$cityId:$latitude:$longitude"
            return answer()
        }
        override fun findStoresByCityId(cityId: Int): Single<List<Store>> {
            calls += "city:$cityId"
            return answer()
        }
        /**
         * When error is set, every call returns it. Otherwise the answer is one store whose id and
         * name are the repository's name, which tells the repositories apart.
         */
        private fun answer(): Single<List<Store>> =
            error?.let { Single.error(it) } ?: Single.just(listOf(StoreImpl(
                name, 1, name, "", "", 1, "super", "", "", "", "", false,
                StoreStatus.AVAILABLE, false, 0.0, 0.0, false, false, "Tienda"
            )))
    }

    private val remote = FakeStores("remote")
    private val legacy = FakeStores("legacy")
    /**
     * Read through getRouter on each call, so a test can swap in a failing Completable before
     * calling the use case.
     */
    private var flagFetch: Completable = Completable.complete()
    /**
     * The same instance goes to FeatureFlagDependencies and to the use case, so the flag the fetch
     * writes is the one the use case reads.
     */
    private val localFlag = object : VisibilityToggle {
        var on = false
        override fun setEnabled(isEnabled: Boolean) { on = isEnabled }
        override fun isEnabled() = on
    }
    private var latitude = ""
    private var longitude = ""

    private val useCase = StoresUseCase(
        remote,
        FeatureFlagDependencies(object : RouterProvider {
            override fun getRouter() = flagFetch
        }, localFlag),
        legacy,
        localFlag,
        { 11 },
        object : LabelProvider {
            // label supplies the latitude and code the longitude. Both are read at call time, so
            // reassigning the vars takes effect at once.
            override val label get() = latitude
            override val code get() = longitude
        }
    )

    @Test
    fun storesComeByCityUnlessBothCoordinatesAreSet() {
        // With only the latitude set the use case uses the city lookup. With both set it queries
        // by location with the city id and the coordinates.
        latitude = "4.6"
        useCase.getStores().test().assertComplete()
        latitude = "4.6"; longitude = "-74.1"
        useCase.getStores().test().assertComplete()

        assertEquals(listOf("city:11", "location:11:4.6:-74.1"), remote.calls)
    }

    @Test
    fun theFlagFetchSucceedingSwitchesToTheNewRepository() {
        val stores = useCase.getStoresByCity(5).blockingGet()

        // A completed fetch turns the shared toggle on, the remote repository answers, and the
        // legacy one is never called.
        assertTrue(localFlag.on)
        assertEquals("remote", stores.single().id)
        assertEquals(emptyList<String>(), legacy.calls)
    }

    @Test
    fun aFailedFlagFetchFallsBackToTheLegacyRepository() {
        // The flag starts on so the test can see the failed fetch switch it off. The legacy
        // repository then serves the city lookup.
        localFlag.on = true
        flagFetch = Completable.error(RuntimeException("offline"))

        val stores = useCase.getStoresByCity(5).blockingGet()

        assertFalse(localFlag.on)
        assertEquals("legacy", stores.single().id)
        assertEquals(listOf("city:5"), legacy.calls)
    }

    @Test
    fun aStoreFetchErrorWithoutStoresNotFoundBecomesEmptyException() {
        // A plain RuntimeException from the remote lookup must reach the subscriber as
        // EmptyException, not as itself.
        remote.error = RuntimeException("boom")
        useCase.getStoresByLocation(5, "1", "2").test().assertError(EmptyException::class.java)
    }
}
