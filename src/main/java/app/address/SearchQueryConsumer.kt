package app.address

import androidx.appcompat.widget.LinearLayoutCompat
import com.velrevo.R
import views.hide as setGone
import io.reactivex.functions.Consumer as d_2
import java.util.Locale

/** Función principal que busca las predicciones de mapa del input dirección */
internal class SearchQueryConsumer(
    private val fragment: AddressInputFragment,
) : d_2<CharSequence> {

    /** Busca predicciones para el texto ingresado o limpia la lista si está vacío */
    override fun accept(t: CharSequence) {
        // Whitespace-only input counts as empty; the query adds the selected city name before the
        // trimmed text, and a null city prints as "null".
        if (t.trim().isNotEmpty()) {
            fragment.locationViewModel.findAutocompletePredictions(
                query = "${fragment.citySelector.selected?.city} ${t.trim()}",
                countryCode = fragment.countryCode.uppercase(Locale.getDefault()),
            )
        } else {
            // Clears the items before hiding the container, so no old predictions show when it
            // reappears.
            fragment.predictionsAdapter.setItems(emptyList())
            fragment.requireView()
                .findViewById<LinearLayoutCompat>(R.id.lnlContainerPredictions)!!
                .setGone()
        }
    }
}
