/*
 * Sets exactly one of three h0_2 states to true and the other two to false, then reports the
 * choice to onSelect.
 */
package app.ui.lambdas

import T.h0_2

class ToggleSelectionLambda(
    private val onSelect: (Int) -> Unit,
    private val selectedA: h0_2,
    private val selectedB: h0_2,
    private val selectedC: h0_2,
    private val selection: Int
) : Function0<Unit> {
    override fun invoke() {
        // selection 0 selects A and reports 1, 1 selects B and reports 2, and any other value,
        // such as 2 or 7, selects C and reports 3; the states are written before onSelect runs.
        when (selection) {
            0 -> {
                selectedA.value = true
                selectedB.value = false
                selectedC.value = false
                onSelect.invoke(1)
            }

            1 -> {
                selectedA.value = false
                selectedB.value = true
                selectedC.value = false
                onSelect.invoke(2)
            }

            else -> {
                selectedA.value = false
                selectedB.value = false
                selectedC.value = true
                onSelect.invoke(3)
            }
        }
    }
}
