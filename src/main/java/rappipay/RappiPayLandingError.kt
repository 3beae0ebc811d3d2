package rappipay

/**
 * The step of the RappiPay landing that failed.
 */
enum class RappiPayLandingError {
    LOADING,
}
