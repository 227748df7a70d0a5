/*
 * Suspends for a delay supplied by the geocoding use case, then, only when isNeedScrollMap is
 * true, enables the confirm button, hides the tooltip and asks the map view model to geocode the
 * camera target.
 */
package app.address

import com.velrevo.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import app.credits.AppUtils.getKeyHashSHA
import app.util.setGone
import kotlinx.coroutines.delay

suspend fun LocateAddressMapFragment.geoCodingCoroutine(isNeedScrollMap: Boolean) {
    // The delay value is taken as seconds and converted to milliseconds, so 2 waits 2000 ms.
    val delayTime = TimeUnit.SECONDS.toMillis(mapViewModel.value.geoCodingUC.getRequestDelay())
    delay(delayTime) //Tiempo de espera antes de ejecutar el proceso end-point geo-coding

    if (isNeedScrollMap) {
        binding!!.btnConfirmMarker.isEnabled = true
        binding!!.txvTooltip.setGone()

        val location = mapController?.cameraPosition?.target
        // Coordinates are rounded half-even to six decimals and joined by a comma, so
        // 19.4326077,-99.133208 gives "19.432608,-99.133208"; with no camera target the string is
        // empty.
        val strLatLng = location?.let {
            "${
                BigDecimal(it.latitude).setScale(6, RoundingMode.HALF_EVEN)
            },${
                BigDecimal(it.longitude).setScale(6, RoundingMode.HALF_EVEN)
            }"
        }.orEmpty()

        val viewModel = mapViewModel.value
        val apiKey = getString(R.string.google_cloud_key)
        viewModel.getGeoCoding(
            latLong = strLatLng,
            apiKey = apiKey,
            certKey = getKeyHashSHA(context),
            packageKey = "com.velrevo"
        )

    }
}
