package app.info

import app.address.BottomSheetHelper

/**
 * The index picks which action one shared class runs, so each call site must pass the index that
 * matches its intended action.
 */
class FragmentLambda(
    @JvmField val fragment: CategoryClickHandler,
    private val index: Int
) : Function0<Any> {

    /** Index 0 creates a [BottomSheetHelper] for the fragment's context; any other index handles the category click. */
    override fun invoke(): Any = when (index) {
        0 -> BottomSheetHelper(fragment.requireContext())
        else -> {
            fragment.handleCategoryClick()
            // Returns Unit so both branches fit the Function0<Any> result type.
            Unit
        }
    }
}
