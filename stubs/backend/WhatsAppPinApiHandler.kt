// Stand-in for the app's backend: app.network.api2.WhatsAppPinApi (PINs by WhatsApp).
// Nothing is sent: the PIN stays in AccountData.pins, where a test reads it as a user reads the
// message.
package stubs.backend

import java.util.UUID

/**
 * - POST /otp-generate-whatsapp/v1 {phone, phone_prefix}: a new 6-digit PIN for the phone; answers
 *   {data: {type, id, attributes: {to, uuid_pin}}}. The number must be 7 to 12 digits (else 422
 *   PHONE_NUMBER_ERROR_INFOBIP).
 * - POST /otp-verify/v1 {user_pin, uuid}: the right PIN marks the phone verified (the phone login
 *   then accepts it) and answers {data: {type, id, attributes: {token, uuid}}}; a wrong one is 422
 *   PIN_INCORRECT; a PIN is good once (404 PIN_NOT_FOUND after).
 */
class WhatsAppPinApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        post("$PRODUCT_SERVICES/otp-generate-whatsapp/v1") { request ->
            val phone = request.body["phone"] as? String ?: ""
            val prefix = request.body["phone_prefix"] as? String ?: ""
            if (!Regex("^[0-9]{7,12}$").matches(phone)) {
                return@post jsonApiError(422, "PHONE_NUMBER_ERROR_INFOBIP", "Invalid phone", "The phone number is not valid")
            }
            val pin = SentPin(UUID.randomUUID().toString(), phone, prefix, "whatsapp", data.account.newPin())
            data.account.pins += pin
            jsonApi(resource("pins", pin.pinId, linkedMapOf("to" to prefix + phone, "uuid_pin" to pin.pinId)))
        }
        post("$PRODUCT_SERVICES/otp-verify/v1") { request ->
            val pin = data.account.pins.firstOrNull { it.pinId == request.body["uuid"] && !it.verified }
                ?: return@post jsonApiError(404, "PIN_NOT_FOUND", "PIN not found", "No PIN with this id")
            if (pin.pin != request.body["user_pin"]) return@post jsonApiError(422, "PIN_INCORRECT", "Wrong PIN", "The PIN is not correct")
            pin.verified = true
            data.account.verifiedPhones += pin.phonePrefix + pin.phone
            jsonApi(resource("pins", pin.pinId, linkedMapOf("token" to UUID.randomUUID().toString(), "uuid" to pin.pinId)))
        }
    }
}
