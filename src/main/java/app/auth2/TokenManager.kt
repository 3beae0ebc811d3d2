package app.auth2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The session the components hand to activities and network clients: the tokens of the signed-in
 * user, kept in the token DataStore.
 */
class TokenManager(authDataStore: DataStore<Preferences>) : AuthSession(authDataStore)
