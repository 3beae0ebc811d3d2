/*
 * Failed customer result carrying the exception that caused the failure.
 */
package app.payment.result

class CustomerFailure(val exception: Exception) : CustomerResult
