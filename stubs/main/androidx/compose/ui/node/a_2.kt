// Stand-in for an unavailable library internal: a child layout node's delegates (internal to the UI library).
package androidx.compose.ui.node

import uinode.ModifierHolder

/** A child node: [x] holds its lookahead placement delegate, [w] its coordinators. */
class a_2(@JvmField val x: Delegates = Delegates(), @JvmField val w: Coordinators = Coordinators()) {

    /** The lookahead pass delegate, null without lookahead. */
    class Delegates(@JvmField var lookaheadDelegate: PlaceState? = null)

    /** The coordinators of the node. */
    class Coordinators(@JvmField val innerCoordinator: Inner = Inner())

    /** The innermost coordinator. */
    class Inner(private val holder: ModifierHolder? = null) {
        fun lookaheadHolder(): ModifierHolder? = holder
    }

    /** Placement bookkeeping of one pass. */
    class PlaceState {
        @JvmField var previousPlaceOrder = Int.MAX_VALUE
        @JvmField var placeOrder = Int.MAX_VALUE
        @JvmField var measuredState = 0
        @JvmField var isPlaced = false

        /** Marks the node as no longer placed. */
        fun markNotPlaced() {
            isPlaced = false
        }
    }
}
