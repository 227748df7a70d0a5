package app.helpcenter.listeners

import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity

object MailSupportHelper {
    /**
     * Guarda en [activity] el texto del recurso [supportTexContextId] bajo la clave [orderIdArg]
     * y devuelve el texto de soporte de [orderId]
     * [orderID] no puede ser nulo
     * [countryPrefix] y [supportTexController] no se usan
     */
    @JvmStatic
    fun formatSupportText(
        orderID: String,
        countryPrefix: String,
        activity: MailSupportActivity,
        supportTexContextId: Int,
        supportTexController: String,
        orderIdArg: String,
        orderId: Int
    ): String {
        // The resource text is stored under orderIdArg before the support text for orderId is
        // read.
        val cid = activity.getString(supportTexContextId)
        activity.putSupportField(orderIdArg, cid)
        return activity.getSupportText(orderId)
    }
}
