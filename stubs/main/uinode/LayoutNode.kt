// Stand-in for an unavailable library internal: the UI library's layout node and its lookahead placement state (internal to it).
package uinode

import vector.ObjectVector

/** A node of the layout tree; [layoutState] tracks the placement of its children. */
class LayoutNode(@JvmField val layoutState: LayoutNodeState) {
    private val coordinator = NodeCoordinator()

    /** Runs [action] on the lookahead delegate of each child. */
    fun forEachChildOwner(action: (Any?) -> Unit) {
        val children = layoutState.node.u()
        for (i in 0 until children.size) action(children.content[i])
    }

    /** The outer coordinator of this node. */
    fun coordinator(): NodeCoordinator = coordinator
}

/** Coordinator of a node; [holder] is its lookahead alignment state, if any. */
class NodeCoordinator(@JvmField var holder: ModifierHolder? = null)

/** Placement state of a node: the next place order to hand out and the node's children in [node]. */
class LayoutNodeState(@JvmField val node: NodeChildren) {
    @JvmField
    var nextPlaceOrder = 0
}

/** The children of a node, as a vector ([u]) and as a list ([m]). */
class NodeChildren(private val children: ObjectVector) {
    fun u(): ObjectVector = children
    fun m(): List<Any?> = children.content.take(children.size)
}

/** Lookahead alignment state of a coordinator. */
class ModifierHolder {
    @JvmField
    var placingForAlignment = false
}

/** The owner of a node's measure result. */
class ComposeOwner(private val result: MeasureResult) {
    fun measureResult(): MeasureResult = result

    /** A measure result that can place the children. */
    fun interface MeasureResult {
        fun placeChildren()
    }
}

/** Actions run on each child before and after placement. */
object ChildActions {
    @JvmField
    val beforePlacement: (Any?) -> Unit = {}

    @JvmField
    val afterPlacement: (Any?) -> Unit = {}
}
