// Stand-in for the app's backend: the data it keeps in memory, seeded with a small plain
// data set. Handlers read and change it; nothing is written to disk.
package stubs.backend

data class Country(
    val id: Int, val name: String, val code: String, val language: String, val urlDomain: String,
    val decimalAmount: Int, val flagUrl: String?, val phoneCode: String,
    val currencyCode: String, val currencySymbol: String, val decimalSeparator: String, val thousandSeparator: String,
    /** Version check: below minVersion is "force", below latestVersion is "optional". */
    val minVersion: String, val latestVersion: String,
    /** Current privacy policy version of the country; a user who accepted an older one is outdated. */
    val policyVersion: Int
)

data class City(
    val id: Int, val countryId: Int, val name: String, val slug: String,
    val latitude: Double, val longitude: Double, val isMain: Boolean, val addressIsOneField: Boolean = false
)

data class Zone(val id: Int, val cityId: Int, val name: String, val slug: String, val latitude: Double, val longitude: Double)

data class Store(
    val id: Int, val cityId: Int, val zoneId: Int, val warehouseId: Int, val title: String, val slug: String,
    val type: String, val isExpress: Boolean, val model: String, val deliveryTime: String, val description: String,
    val minimumOrderAmount: Double, val minimumOrderAmountFreeDelivery: Double,
    val latitude: Double, val longitude: Double, val coverageKm: Double,
    val backgroundColor: String, val businessStatus: String = "AVAILABLE", val showWithoutCoverage: Boolean = false
)

data class User(
    val id: Int, var firstName: String, var lastName: String, var email: String, var phone: String,
    var password: String, var accessToken: String, var refreshToken: String, val legacyToken: String,
    val referralCode: String, var countryId: Int,
    /** The privacy policy version the user last accepted (see Country.policyVersion). */
    var acceptedPolicyVersion: Int, var sendAdvertising: Boolean = true,
    var freeDeliveryDays: Int = 0, var identityType: String? = null, var identityNumber: String? = null,
    var phoneValidatedDate: String? = "2023-01-10 10:00:00"
)

data class Order(
    val id: Int, val userId: Int, val storeId: Int, val reference: String, var status: String,
    val date: String, val time: String, val subtotal: Double, val deliveryAmount: Double, val discount: Double,
    val paymentMethod: String, val productIds: List<Int>, val addressId: Int?
) {
    val total: Double get() = subtotal + deliveryAmount - discount
    val inProgress: Boolean get() = status !in setOf("delivered", "cancelled")
}

data class Banner(
    val id: Int, val storeId: Int?, val title: String, val imageUrl: String, val category: String,
    val departmentId: Long? = null, val shelfId: Long? = null, val productId: Long? = null
)

/** Identity document type of a country (config relationship "dniTypes"). */
data class DniType(val id: Int, val countryId: Int, val document: String, val code: String, val type: String, val regex: String)

data class Brand(val id: Int, val name: String)

data class Channel(
    val id: Int, val storeId: Int, val name: String, val title: String, val logoUrl: String, val position: Int,
    val brandId: Int?, val activeStoryId: Long, val status: Boolean = true
)

data class CreditMovement(
    val userId: Int, val countryId: Int, val initialAmount: Double, val currentAmount: Double,
    val expirationDay: String, val expired: Boolean, val messageCode: String
)

/** Everything the stand-in knows; BackendData.seed() gives the starting set. */
class BackendData(
    val countries: MutableList<Country>,
    val cities: MutableList<City>,
    val zones: MutableList<Zone>,
    val stores: MutableList<Store>,
    val users: MutableList<User>,
    val orders: MutableList<Order>,
    val banners: MutableList<Banner>,
    val brands: MutableList<Brand>,
    val channels: MutableList<Channel>,
    val creditMovements: MutableList<CreditMovement>,
    val dniTypes: MutableList<DniType>,
    /** Cities whose "available city" feature flag is on. */
    val flaggedCities: MutableSet<Int>
) {
    private var tokenSerial = 1000

    /** Orders whose user has scored them (save-score or rate-order). */
    val scoredOrderIds: MutableSet<Int> = HashSet()

    fun country(id: Int?): Country? = countries.firstOrNull { it.id == id }
    fun countryByCode(code: String?): Country? = countries.firstOrNull { it.code.equals(code, ignoreCase = true) }
    fun city(id: Int?): City? = cities.firstOrNull { it.id == id }
    fun store(id: Int?): Store? = stores.firstOrNull { it.id == id }
    fun brand(id: Int?): Brand? = brands.firstOrNull { it.id == id }
    fun userByToken(token: String): User? = users.firstOrNull { it.accessToken == token }
    fun zonesOfCity(cityId: Int): List<Zone> = zones.filter { it.cityId == cityId }

    /** New access and refresh tokens for the user; the old ones stop working. */
    fun rotateTokens(user: User): User {
        tokenSerial++
        user.accessToken = "access-${user.id}-$tokenSerial"
        user.refreshToken = "refresh-${user.id}-$tokenSerial"
        return user
    }

    companion object {
        fun seed(): BackendData {
            val countries = mutableListOf(
                Country(1, "Colombia", "co", "es", "https://www.velrevo.example/co", 0, "https://img.velrevo.example/flags/co.png", "+57",
                    "COP", "$", ",", ".", minVersion = "3.0.0", latestVersion = "3.2.5", policyVersion = 2),
                Country(2, "México", "mx", "es", "https://www.velrevo.example/mx", 2, "https://img.velrevo.example/flags/mx.png", "+52",
                    "MXN", "$", ".", ",", minVersion = "3.0.0", latestVersion = "3.3.0", policyVersion = 1)
            )
            val cities = mutableListOf(
                City(1, 1, "Bogotá", "bogota", 4.7110, -74.0721, isMain = true),
                City(2, 1, "Medellín", "medellin", 6.2442, -75.5812, isMain = true),
                City(3, 1, "Chía", "chia", 4.8616, -74.0322, isMain = false),
                City(4, 2, "Ciudad de México", "cdmx", 19.4326, -99.1332, isMain = true, addressIsOneField = true),
                City(5, 2, "Toluca", "toluca", 19.2826, -99.6557, isMain = false, addressIsOneField = true)
            )
            val zones = mutableListOf(
                Zone(11, 1, "Bogotá Norte", "bogota-norte", 4.7110, -74.0721),
                Zone(21, 2, "Medellín Centro", "medellin-centro", 6.2442, -75.5812),
                Zone(31, 3, "Chía", "chia", 4.8616, -74.0322),
                Zone(41, 4, "CDMX Centro", "cdmx-centro", 19.4326, -99.1332),
                Zone(51, 5, "Toluca", "toluca", 19.2826, -99.6557)
            )
            val stores = mutableListOf(
                Store(101, 1, 11, 1001, "Velrevo Súper", "velrevo-super-bogota", "Velrevo", false, "marketplace",
                    "Entrega en 60 min", "Mercado completo", 20000.0, 120000.0, 4.7110, -74.0721, 15.0, "#1E88E5"),
                Store(102, 1, 11, 1002, "Velrevo Express", "velrevo-express-bogota", "Velrevo", true, "express",
                    "Entrega en 20 min", "Lo urgente", 10000.0, 60000.0, 4.6800, -74.0500, 4.0, "#E53935"),
                Store(103, 1, 11, 1003, "Farmacia Velrevo", "farmacia-bogota", "Marketplace", false, "marketplace",
                    "Entrega en 90 min", "Salud y cuidado", 15000.0, 80000.0, 4.7110, -74.0721, 15.0, "#43A047", businessStatus = "CLOSED"),
                Store(201, 2, 21, 2001, "Velrevo Súper", "velrevo-super-medellin", "Velrevo", false, "marketplace",
                    "Entrega en 60 min", "Mercado completo", 20000.0, 120000.0, 6.2442, -75.5812, 15.0, "#1E88E5"),
                Store(401, 4, 41, 4001, "Velrevo Súper", "velrevo-super-cdmx", "Velrevo", false, "marketplace",
                    "Entrega en 60 min", "Mercado completo", 200.0, 900.0, 19.4326, -99.1332, 20.0, "#1E88E5")
            )
            val users = mutableListOf(
                User(1, "Ana", "Gómez", "ana@example.com", "3001234567", "secret1", "access-1", "refresh-1", "legacy-1",
                    "ANA123", 1, acceptedPolicyVersion = 2, freeDeliveryDays = 3),
                User(2, "Luis", "Pérez", "luis@example.com", "5512345678", "secret2", "access-2", "refresh-2", "legacy-2",
                    "LUIS22", 2, acceptedPolicyVersion = 0)
            )
            val orders = mutableListOf(
                Order(5001, 1, 101, "VR-5001", "in_progress", "2024-05-02", "10:00 - 11:00", 85000.0, 5000.0, 0.0, "cash", listOf(1, 2), 1),
                Order(5002, 1, 101, "VR-5002", "delivered", "2024-04-20", "18:00 - 19:00", 42000.0, 5000.0, 2000.0, "credit_card", listOf(3), 1),
                Order(5003, 1, 102, "VR-5003", "on_the_way", "2024-05-02", "12:00 - 12:20", 23000.0, 3000.0, 0.0, "cash", listOf(4), 1),
                Order(5004, 2, 401, "VR-5004", "in_progress", "2024-05-02", "09:00 - 10:00", 540.0, 45.0, 0.0, "cash", listOf(5), null)
            )
            val banners = mutableListOf(
                Banner(1, null, "Bienvenido a Velrevo", "https://img.velrevo.example/banners/home.png", "Informativo"),
                Banner(2, 101, "Frutas frescas", "https://img.velrevo.example/banners/fruits.png", "Conjunto de productos", departmentId = 10),
                Banner(3, 102, "Express en 20 min", "https://img.velrevo.example/banners/express.png", "Informativo"),
                Banner(4, 401, "Ofertas CDMX", "https://img.velrevo.example/banners/cdmx.png", "Producto", productId = 77)
            )
            val brands = mutableListOf(Brand(1, "Frutícola"), Brand(2, "Lácteos del Valle"))
            val channels = mutableListOf(
                Channel(1, 101, "frescos", "Lo más fresco", "https://img.velrevo.example/channels/1.png", 1, 1, 9001),
                Channel(2, 101, "lacteos", "Lácteos", "https://img.velrevo.example/channels/2.png", 2, 2, 9002),
                Channel(3, 102, "express", "Express", "https://img.velrevo.example/channels/3.png", 1, null, 9003),
                Channel(4, 401, "mx", "Novedades", "https://img.velrevo.example/channels/4.png", 1, null, 9004)
            )
            val credits = mutableListOf(
                CreditMovement(1, 1, 10000.0, 10000.0, "2030-12-31", false, "REFERRED"),
                CreditMovement(1, 1, 5000.0, 5000.0, "2030-06-30", false, "COMPENSATION"),
                CreditMovement(1, 1, 8000.0, 0.0, "2023-01-31", true, "PROMOTION")
            )
            val dniTypes = mutableListOf(
                DniType(1, 1, "Cédula de ciudadanía", "CC", "Persona", "^[0-9]{6,10}$"),
                DniType(2, 1, "NIT", "NIT", "Empresa", "^[0-9]{9}-?[0-9]$"),
                DniType(3, 2, "RFC", "RFC", "Persona", "^[A-Z&Ñ]{3,4}[0-9]{6}[A-Z0-9]{3}$")
            )
            return BackendData(
                countries, cities, zones, stores, users, orders, banners, brands, channels, credits, dniTypes,
                flaggedCities = mutableSetOf(1, 4)
            )
        }
    }
}
