package addressform

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import stateselection.StateSelectionCallback

/**
 * A row of the state list; a tap on it goes to [listener].
 */
class StatePickerViewHolder(view: View, val listener: StateSelectionCallback) : RecyclerView.ViewHolder(view)
