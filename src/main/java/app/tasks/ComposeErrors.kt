package app.tasks

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Static helpers that several screens call through one merged class: the Compose applier check,
 * text appearance on views and a lifecycle owner's coroutine scope. Members are added as callers
 * need them.
 */
object ComposeErrors {

    /** Thrown when a composable finds an applier of the wrong type. */
    @JvmStatic
    fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")

    /** Sets the text appearance style resource on the view. */
    @JvmStatic
    fun setTextStyle(view: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(view, styleRes)
    }

    /** Same as setTextStyle. */
    @JvmStatic
    fun setTextAppearance(view: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(view, styleRes)
    }

    /** The owner's lifecycle scope; its jobs are cancelled when the owner is destroyed. */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
