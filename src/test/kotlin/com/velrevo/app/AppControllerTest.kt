/*
 * Checks under Robolectric that the manifest's application class is the one whose singleton and
 * Koin context the other tests use. It also checks that the named Retrofit binding is built on the
 * base URL resource and can create an API interface. Both tests read GlobalContext, so they rely
 * on the application having started Koin before any test method runs.
 */
package com.velrevo.app

import app.network.api2.VersionValidationApi
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AppControllerTest {

    @Test
    fun manifestApplicationStartsKoin() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppController)
        assertSame(app, AppController.instance)
        // deviceIdDefinition is among the started modules
        assertTrue(GlobalContext.get().get<String>(named("deviceId")).isNotEmpty())
    }

    @Test
    fun retrofitApiIsBuiltOnTheBaseUrlBindingAndServesTheApis() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val retrofit = koin.get<Retrofit>(named("retrofitApi"))
        assertEquals(app.getString(R.string.base_url), retrofit.baseUrl().toString())
        // Getting the binding twice and comparing by identity shows that every lookup returns the
        // same instance.
        assertSame(retrofit, koin.get<Retrofit>(named("retrofitApi")))
        koin.get<VersionValidationApi>()
    }
}
