// Stand-in for the app's backend: what the login, PIN and address endpoints keep besides
// BackendData: saved addresses and the PINs sent by SMS or voice call. Kept per BackendData, so a
// fresh start gets a fresh seed.
package stubs.backend

import java.util.WeakHashMap
import java.security.SecureRandom

data class SavedAddress(
    val id: Long, val userId: Int, val cityId: Int, val label: String, val address: String,
    val addressFurther: String, val neighborhood: String, val latitude: String, val longitude: String,
    val postalCode: String?, val outdoorNumber: String?
)

/** A PIN sent to a phone ("sms" or "voice"); it may be checked a few times and is used once. */
class SentPin(val pinId: String, val phone: String, val phonePrefix: String, var type: String, var pin: String) {
    var attempts = 0
    var verified = false
}

class AccountData(val addresses: MutableList<SavedAddress>) {
    val pins = ArrayList<SentPin>()
    /** Phones ("prefix" + number) whose PIN was verified: they may log in by phone once. */
    val verifiedPhones = HashSet<String>()
    private var nextId = 100L
    private val random = SecureRandom()

    fun newAddressId(): Long = ++nextId

    fun newPin(): String = (1..6).joinToString("") { random.nextInt(10).toString() }

    companion object {
        fun seed() = AccountData(
            mutableListOf(
                SavedAddress(1, 1, 1, "Casa", "Calle 100 # 15-20", "Apto 301", "Chicó", "4.6853", "-74.0465", null, null),
                SavedAddress(2, 1, 1, "Oficina", "Carrera 7 # 72-41", "Piso 5", "Quinta Camacho", "4.6560", "-74.0553", null, null),
                SavedAddress(3, 2, 4, "Casa", "Av. Reforma 222", "", "Juárez", "19.4270", "-99.1630", "06600", "222")
            )
        )
    }
}

private val accountData = WeakHashMap<BackendData, AccountData>()

/** The account data that goes with this BackendData (seeded on first use). */
val BackendData.account: AccountData
    get() = synchronized(accountData) { accountData.getOrPut(this) { AccountData.seed() } }
