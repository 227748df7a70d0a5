package app.di2

import app.network.api2.UserApi
import app.json.j_2
import retrofit2.Retrofit

/**
 * Builds UserApi from the "retrofitApi" Retrofit; the unchecked cast fails at resolution time if
 * the binding is missing or mistyped.
 */
class RetrofitApiServiceFactoryR0 : Function2<lu.a_2, iu.a_2, Any?> {
    override fun invoke(scope: lu.a_2, holder: iu.a_2): Any? {
        // Obtain internal Retrofit with required qualifier
        val internalRetrofit: Retrofit = scope.b(Retrofit::class, j_2.d("retrofitApi"), null)
            as Retrofit

        // Create UserApi service via Retrofit
        return internalRetrofit.create(UserApi::class.java)
    }

    /**
     * One shared stateless instance.
     */
    companion object {
        val instance: RetrofitApiServiceFactoryR0 = RetrofitApiServiceFactoryR0()
    }
}
