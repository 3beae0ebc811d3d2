package app.data.repository

import app.remote.api.ApiService

/**
 * The user's account on the backend.
 */
class AccountRepository(private val apiService: ApiService)
