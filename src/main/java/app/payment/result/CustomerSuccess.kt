/*
 * Successful customer result carrying the response data returned for the customer.
 */
package app.payment.result

import app.cash.paykit.core.models.response.CustomerResponseData

class CustomerSuccess(val responseData: CustomerResponseData) : CustomerResult
