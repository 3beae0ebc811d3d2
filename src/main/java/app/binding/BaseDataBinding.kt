package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ButtonTextBinding
import app.ui.binding.DescriptionRowBinding
import app.ui.binding.QuantityBucketBinding
import app.ui.binding.RecyclerPanelContentBinding
import app.ui.binding.SpacerRowBinding
import com.app.tgtg.R

/**
 * Inflates a discover row layout and binds it with the binding class of that layout (what a
 * data-binding mapper does for generated bindings).
 */
object BaseDataBinding {

    /**
     * Inflates [layoutId] (added to [parent] when [attachToParent]) and returns its binding;
     * [bindingComponent] is handed to bindings that take one.
     */
    fun inflateInternal(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
        bindingComponent: Any?,
    ): Any {
        val root = inflater.inflate(layoutId, parent, false)
        if (attachToParent) parent?.addView(root)
        return bind(layoutId, root, bindingComponent)
    }

    private fun bind(layoutId: Int, root: View, bindingComponent: Any?): Any = when (layoutId) {
        R.layout.discover_bucket_row -> RecyclerPanelContentBinding(root)
        R.layout.discover_title_button_row -> ButtonTextBinding(
            bindingComponent,
            root,
            root.findViewById<Button>(R.id.bucketTitleButton),
            root as ConstraintLayout,
            root.findViewById<TextView>(R.id.bucketTitleText),
        )
        R.layout.discover_description_row -> DescriptionRowBinding.bind(root)
        R.layout.discover_spacer_row -> SpacerRowBinding.bind(root)
        R.layout.discover_quantity_bucket -> QuantityBucketBinding.bind(root)
        else -> throw IllegalArgumentException("No binding for layout " + root.resources.getResourceName(layoutId))
    }
}
