package app.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * A preferences DataStore of the app (tokens, privacy settings, events, store settings).
 */
typealias SettingsDataStore = DataStore<Preferences>
