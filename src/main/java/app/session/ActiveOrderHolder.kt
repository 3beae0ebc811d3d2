package app.session

/**
 * The order of this run that passed its redeem window unredeemed, so the order screen can tell the
 * user.
 */
object ActiveOrderHolder {
    @JvmStatic
    var unredeemedOrderId: String? = null
}
