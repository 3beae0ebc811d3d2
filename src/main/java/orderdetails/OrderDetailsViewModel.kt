package orderdetails

import androidx.lifecycle.ViewModel
import app.auth2.FavoriteDao
import app.remote.api.ApiService

/**
 * View model the view-model component builds with these dependencies; it holds them for the
 * screen that asks for it.
 */
class OrderDetailsViewModel(
    val briefOrderDao: FavoriteDao,
    val apiService: ApiService
) : ViewModel()
