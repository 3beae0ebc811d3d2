// Stand-in for an unavailable library internal: the loader of the Google sign-in screen.
package signin

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.google.android.gms.common.api.GoogleApiClient

/** Waits until every API client given has finished signing in. */
class SignInLoader(context: Context, private val clients: Set<GoogleApiClient>) : AsyncTaskLoader<Void?>(context) {
    override fun loadInBackground(): Void? = null
}
