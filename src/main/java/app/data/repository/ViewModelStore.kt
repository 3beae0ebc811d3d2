package app.data.repository

import app.flow.SettingsDataStore
import app.remote.api.ApiService

/**
 * State the screens keep across runs, in the store settings DataStore.
 */
class ViewModelStore(private val apiService: ApiService, val dataStore: SettingsDataStore)
