package ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Injecting base of the list fragments: once attached, the fragment gets its dependencies from the
 * application's singleton component through [onInject].
 */
abstract class BaseFragment2 : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val holder = context.applicationContext as? GeneratedComponentManagerHolder ?: return
        val component = holder.generatedComponent() as? AppComponent ?: return
        onInject(component)
    }

    /** Sets the fragment's injected fields from [component]. */
    protected open fun onInject(component: AppComponent) {}
}
