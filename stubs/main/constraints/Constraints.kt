// Stand-in for an unavailable library internal: the constraint layout's scope, parent data and measurer state (internal to the constraintlayout-compose library).
package constraints

/** Collects the constraint tasks declared for the widget [id]. */
class ConstrainScope(@JvmField val id: Any) {
    @JvmField
    val tasks = ArrayList<(Any?) -> Any?>()
}

/** Reference of a constrained widget. */
class LayoutRef(@JvmField val id: Any)

/** Parent data of a constrained child: its reference and its constraint block. */
class ConstraintParentData(@JvmField val ref: LayoutRef, @JvmField val constrainBlock: (ConstrainScope) -> Unit)

/** The state the constraint tasks are applied to. */
class ConstraintState {
    @JvmField
    val applied = ArrayList<Any?>()
}

/** The measurer; [parentDataList] holds the parent data of each measurable, in order. */
class ConstraintMeasurer {
    @JvmField
    val parentDataList = ArrayList<Any?>()
}
