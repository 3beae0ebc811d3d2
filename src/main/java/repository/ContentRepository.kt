package repository

import app.remote.api.ApiService

/**
 * Content pages of the app served by the backend.
 */
class ContentRepository(private val apiService: ApiService)
