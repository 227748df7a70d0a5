package app.home.epics

import gt.a_2
import notifications.NotifyPriteNoRequested
import os.e_2
import us.z_2

internal class LoadBrandRoomsTransformer(private val epic:PriteNoEpic) :
        e_2<NotifyPriteNoRequested, Any?> {

    override fun apply(value:NotifyPriteNoRequested):Any {

        val listBrands = epic.priteNoUC.brands
                .r(a_2.c)
                .s()
                .n(BrandsListMapper)

        return z_2(listBrands, PriteNoErrorMapper, false)
    }
}
