package views

import android.content.res.Resources
import app.ui.util.getPaymentMethodName

/** A payment method's name as the checkout shows it (see [getPaymentMethodName]). */
fun String.describePaymentMethod(resources: Resources, paymentMethodName: String, countryCode: String): String =
    getPaymentMethodName(resources, paymentMethodName, countryCode)
