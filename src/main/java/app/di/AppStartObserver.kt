/*
 * Observes a lifecycle owner and acts only in onStart, using the repository's started flag and
 * scope; the other callbacks defer to the default or do nothing.
 */
package app.di

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.repository.AppStartRepository
import kotlinx.coroutines.launch

class AppStartObserver(context: Context, val repository: AppStartRepository) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) { super.onCreate(owner) }
    override fun onResume(owner: LifecycleOwner) { super.onResume(owner) }

    /**
     * A coroutine is launched in the repository's scope only while started is false, and started
     * is then set to false either way.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val repo = repository
        with(repo) {
            if (!started) {
                scope.launch {
                }
            }
            started = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
