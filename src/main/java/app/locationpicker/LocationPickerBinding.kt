package app.locationpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import com.app.tgtg.R

/**
 * Views of the location picker (location_picker_view): the search box with its results and confirm
 * button, the chosen place, the my-location button with its label and the marked-location button.
 */
class LocationPickerBinding(
    val root: View,
    val search: Search,
    val selectedLocation: TextView,
    val myLocationButton: Button,
    val locationLabel: TextView,
    val markedLocationButton: Button,
    /** Covers the map while it is not ready. */
    val overlay: View,
) {
    /** The button that uses the device's location. */
    val locationButton: Button get() = myLocationButton

    /** The search box, its clear button, the list of places found and the confirm button. */
    class Search(
        val searchInput: EditText,
        val clearButton: ImageButton,
        val resultsList: ListView,
        val confirmButton: Button,
    )

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LocationPickerBinding {
            val root = inflater.inflate(R.layout.location_picker_view, parent, attachToParent)
            return LocationPickerBinding(
                root,
                Search(
                    root.findViewById<EditText>(R.id.search_input)!!,
                    root.findViewById<ImageButton>(R.id.clear_button)!!,
                    root.findViewById<ListView>(R.id.results_list)!!,
                    root.findViewById<Button>(R.id.confirm_button)!!,
                ),
                root.findViewById<TextView>(R.id.selected_location)!!,
                root.findViewById<Button>(R.id.my_location_button)!!,
                root.findViewById<TextView>(R.id.location_label)!!,
                root.findViewById<Button>(R.id.marked_location_button)!!,
                root.findViewById<View>(R.id.overlay)!!,
            )
        }
    }
}
