package app.data.repository

import app.remote.api.ApiService

/**
 * Receipts of the user's orders.
 */
class ReceiptRepository(private val apiService: ApiService)
