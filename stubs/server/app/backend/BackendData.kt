// Stand-in for the app's backend: the in-memory records the stand-in server keeps (stores, items,
// e-mail logins, third-party accounts, sessions) and the seed data it starts with.
package app.backend

import java.time.LocalTime
import kotlinx.serialization.Serializable

/** A store the server lists; coordinates in degrees. */
data class StoreData(
    val id: String,
    val name: String,
    val branch: String? = null,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val logoUrl: String? = null,
)

/**
 * A surprise bag offered by [storeId]; prices in minor units of [currency]. [stock] goes down as
 * orders are placed. The pickup window is a daily one, in the time zone the request names.
 */
data class ItemData(
    val id: String,
    val storeId: String,
    val name: String,
    val description: String? = null,
    val priceMinorUnits: Long,
    val valueMinorUnits: Long,
    val currency: String = "EUR",
    @Volatile var stock: Int,
    val pickupStart: LocalTime = LocalTime.of(18, 0),
    val pickupEnd: LocalTime = LocalTime.of(19, 0),
    val category: String? = null,
)

/**
 * An e-mail login in progress: the id the app polls with and the code mailed to the user. It is
 * confirmed when the code was used or [BackendServer.confirmLogin] was called (the link in the
 * mail); [failedAttempts] counts wrong codes.
 */
data class EmailLogin(
    val email: String,
    val pollingId: String,
    val code: String,
    @Volatile var confirmed: Boolean = false,
    @Volatile var codeUsed: Boolean = false,
    @Volatile var failedAttempts: Int = 0,
)

/** Who a Google or Facebook token belongs to, as the provider would tell the server. */
data class ThirdPartyAccount(
    val provider: String,
    val email: String,
    val name: String? = null,
)

/** One issued token pair of the user with [email]; [revoked] after logout or refresh. */
data class Session(
    val email: String,
    val accessToken: String,
    val refreshToken: String,
    val accessExpiresAtMillis: Long,
    @Volatile var revoked: Boolean = false,
)

/** Body of every error answer: what went wrong, as a code and a readable message. */
@Serializable
data class ApiErrorBody(val errors: List<ApiError>)

@Serializable
data class ApiError(val code: String, val message: String? = null)

/** The stores and bags a fresh server holds, around one town centre. */
object SeedData {
    const val CENTER_LATITUDE = 55.6761
    const val CENTER_LONGITUDE = 12.5683

    val stores: List<StoreData> = listOf(
        StoreData("s1", "Corner Bakery", "Old Town", "Market Street 1", 55.6765, 12.5690),
        StoreData("s2", "Green Grocer", null, "Harbour Road 12", 55.6800, 12.5750),
        StoreData("s3", "Noodle Bar", "Station", "Station Square 3", 55.6720, 12.5640),
        StoreData("s4", "Pizza Oven", null, "Park Lane 40", 55.6900, 12.5500),
        StoreData("s5", "Village Café", null, "Lake Road 7", 55.7600, 12.4500),
    )

    val items: List<ItemData> = listOf(
        ItemData("101", "s1", "Bread and pastries", "Bread and pastries of the day.", 3500, 10500, stock = 4,
            pickupStart = LocalTime.of(17, 30), pickupEnd = LocalTime.of(18, 30), category = "BAKED_GOODS"),
        ItemData("102", "s1", "Cakes", "A mix of cakes.", 4000, 12000, stock = 0, category = "BAKED_GOODS"),
        ItemData("201", "s2", "Fruit and vegetables", "Fruit and vegetables past their best look.", 3000, 9000,
            stock = 6, pickupStart = LocalTime.of(19, 0), pickupEnd = LocalTime.of(20, 0), category = "GROCERIES"),
        ItemData("301", "s3", "Noodle meal", "Dishes of the day.", 4500, 13500, stock = 2,
            pickupStart = LocalTime.of(21, 0), pickupEnd = LocalTime.of(21, 30), category = "MEAL"),
        ItemData("401", "s4", "Pizza slices", null, 3900, 11700, stock = 3,
            pickupStart = LocalTime.of(22, 0), pickupEnd = LocalTime.of(22, 30), category = "MEAL"),
        ItemData("501", "s5", "Café bag", "Sandwiches and sweets.", 3200, 9600, stock = 5, category = "OTHER"),
    )
}
