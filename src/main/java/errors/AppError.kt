package errors

/** An error with a code the order screens raise themselves (e.g. "ORDER_NOT_REDEEMABLE"); the app's class for it. */
typealias AppError = app.errors.ApiException2
