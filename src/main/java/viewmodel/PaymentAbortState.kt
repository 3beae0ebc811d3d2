package viewmodel

/** Why a payment was stopped before it could complete; NONE while nothing stopped it. */
enum class PaymentAbortState {
    NONE,
    ANY_PROVIDER,
    DETAILS,
    FLAGGED_TRANSACTION,
    BANK_TRANSFER,
}
