/*
 * Implements the platform's view translation callback for an AndroidComposeView by walking its
 * current nodes and calling each node's translation semantics action. Clear and hide set
 * translationStatus to 1, show sets it to 2, and this happens before the walk. Every method
 * returns true.
 */
package app.view

import android.view.View
import android.view.translation.ViewTranslationCallback
import app.semantics.ActionEntry
import app.semantics.ActionKeys
import app.semantics.PropertyKeys
import app.shared.ComposeRuntime

class TranslationCallback : ViewTranslationCallback {


    /**
     * Every node whose showingTranslation property is present, whether true or false, gets its
     * clearTranslation action invoked if it has one; nodes without the property are left alone.
     */
    public override fun onClearTranslation(view: View): Boolean {

        val selectables = (view as AndroidComposeView).m
        selectables.translationStatus = 1
        for (child in selectables.currentNodes().values) {
            child.node.config.let {
                if (ComposeRuntime.getOrNull(it, PropertyKeys.showingTranslation) != null) {
                    (it.props.get(ActionKeys.clearTranslation) as ActionEntry?)?.let { entry ->
                        (entry.action as (() -> Boolean?)?)?.invoke()
                    }
                }
            }
        }
       return true
    }

    /**
     * Only nodes currently showing a translation are switched back with showTranslation(false); a
     * node whose property is false or absent is skipped.
     */
    public override fun onHideTranslation(view: View): Boolean {

        val selectables = (view as AndroidComposeView).m
        selectables.translationStatus = 1
        for (child in selectables.currentNodes().values) {
            child.node.config.let {
                if (ComposeRuntime.getOrNull(it, PropertyKeys.showingTranslation) == true) {
                    (it.props.get(ActionKeys.showTranslation) as ActionEntry?)?.let { entry ->
                        (entry.action as ((Boolean) -> Boolean?)?)?.invoke(false)
                    }
                }
            }
        }
        return true
    }

    /**
     * This mirrors hide: only nodes whose showingTranslation is false get showTranslation(true),
     * so already-translated nodes are not invoked again.
     */
    public override fun onShowTranslation(view: View): Boolean {
        val selectables = (view as AndroidComposeView).m
        selectables.translationStatus = 2
        for (child in selectables.currentNodes().values) {
            child.node.config.let {
                if (ComposeRuntime.getOrNull(it, PropertyKeys.showingTranslation) == false) {
                    (it.props.get(ActionKeys.showTranslation) as ActionEntry?)?.let { entry ->
                        (entry.action as ((Boolean) -> Boolean?)?)?.invoke(true)
                    }
                }
            }
        }
        return true
    }

}
