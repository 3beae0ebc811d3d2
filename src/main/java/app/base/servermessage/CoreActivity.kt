package app.base.servermessage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.auth2.TokenManager
import app.di.ActivityComponent
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.webview.WebViewActivity
import app.auth2.AuthSession
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt-style base of the app's activities: holds the activity component, injects the fields of the
 * activity picked by [coreId] once its context is available, and hands view models out through the
 * component's factory. The no-argument form (used by BaseActivity) leaves injection to subclasses.
 */
abstract class CoreActivity(private val coreId: Int) : AppCompatActivity(), GeneratedComponentManagerHolder {

    constructor() : this(-1)

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var coreInjected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): ActivityComponentManager {
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /** Short name the merged injection bases use for [generatedComponent]. */
    fun i(): Any = generatedComponent()

    /** Fills the injected fields of the concrete activity; runs at most once. */
    open fun inject() {
        if (coreInjected) return
        when (coreId) {
            4 -> {
                coreInjected = true
                (this as RatingActivity).tokenManager =
                    (generatedComponent() as ActivityComponent).singletonComponent.tokenManagerProvider.get() as TokenManager
            }
            // MainCharityActivity (3) has no injected fields of its own.
            else -> {
                coreInjected = true
                // The web screen is built straight on BaseActivity, which reads the session in onResume.
                if (this is WebViewActivity) {
                    tokenManager = (generatedComponent() as ActivityComponent).singletonComponent.tokenManagerProvider.get() as AuthSession
                }
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
