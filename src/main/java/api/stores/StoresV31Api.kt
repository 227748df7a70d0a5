/*
 * Declares Retrofit GET calls to the 3.1 stores path, each returning the raw HTTP response in an
 * RxJava Single.
 */
package api.stores

import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.Single as q_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface StoresV31Api {

    @f_2("3.1/stores")
    fun getStoresByCity(
        @t_2("cityId") cityId: Int
    ): q_2<Response<ResponseBody>>

    /**
     * Same path as the city lookup, adding coordinates as string query parameters.
     */
    @f_2("3.1/stores")
    fun getStoresByLocation(
        @t_2("cityId") cityId: Int,
        @t_2("latitude") latitude: String,
        @t_2("longitude") longitude: String
    ): q_2<Response<ResponseBody>>
}
