/*
 * Handles a throttled tap on the help link. It logs a score-problem event, then opens an email to
 * the help-center address with the user's name and the order's details filled in. The body is a
 * string resource formatted with those values and parsed as HTML before sendEmail gets it. No
 * email opens when the fragment has no context.
 */
package app.rating

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import com.velrevo.R
import com.velrevo.data.models.checkout.UserData
import app.analytics.events.ScoreProblemEventBuilder
import androidx.core.text.HtmlCompat as HtmlParser
import intents.sendEmail
import io.reactivex.functions.Consumer as d_2
import app.json.DateHelper
import app.json.PriceFormatter
import app.contracts.AppConfigStore
import org.koin.android.ext.android.getKoin

class SendHelpEmailConsumer(
    private val fragment: OrderRateDialogFragment,
) : d_2<Unit> {
    override fun accept(t: Unit) {
        fragment.apply {
            // Fill the event properties through the builder and send them
            val eventBuilder = ScoreProblemEventBuilder(scoreService)
            // The builder fills a fresh registry, whose platform events are batched and sent
            // through scoreService before the email is built.
            val registry = EventRegistry()
            eventBuilder.invoke(registry)
            scoreService.logEvent(EventBatch(EventFactory.create(registry.platformEvents)))

            val userData = userViewModel.userDataUC.run {
                UserData(
                    name = retrieveFirstName(),
                    lastName = retrieveLastName(),
                    email = retrieveEmail()
                )
            }
            // The help center's address from the country's config is the recipient.
            val address = getKoin().get<AppConfigStore>().getDefaultEmail()
            // Both dates use the same day-month-year, 12-hour pattern; orderDetail must already be
            // loaded, or this access throws.
            val orderDate = DateHelper.formatDate(orderDetail.dateUtc, "d MMM yyyy h:mm a")
            val deliveryDate = DateHelper.formatDate(orderDetail.deliveryDateUtc, "d MMM yyyy h:mm a")
            // The arguments fill the resource's placeholders in order; the fourth is always an
            // empty string, and a null total amount is passed as null.
            val content = context?.getString(
                R.string.description_help_center_email_body,
                userData.name,
                userData.lastName,
                "",
                orderId.toString(),
                orderDate,
                deliveryDate,
                orderDetail.paymentMethod,
                orderDetail.status,
                orderDetail.totalProducts.toString(),
                orderDetail.totalAmount?.let { PriceFormatter.format(it) }
            )
            // The subject comes from a separate string resource; a null context skips both
            // formatting and sending.
            content?.let {
                context?.let { emailContext ->
                    emailContext.sendEmail(
                        address,
                        context?.getString(R.string.title_order_rate_email_subject),
                        HtmlParser.fromHtml(it, 0)
                    )
                }
            }
        }
    }
}
