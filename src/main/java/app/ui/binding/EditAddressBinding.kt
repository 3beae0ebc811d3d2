/*
 * Inflates the address edit layout and holds its root with the back button, the title, the form
 * container, the five address inputs (street, building number, state, zip code, city) and the save
 * and delete buttons. The constructor is private, so inflate is the only way to get an instance.
 * It inflates the layout, looks up every view on the root by id through requireChildView, and
 * passes them on in constructor order.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * Views of the address edit layout (activity_edit_address).
 */
class EditAddressBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val titleText: TextView,
    val formContainer: LinearLayout,
    val streetInput: EditText,
    val buildingNumberInput: EditText,
    val stateInput: EditText,
    val zipCodeInput: EditText,
    val cityInput: EditText,
    val saveButton: Button,
    val deleteButton: Button,
) : ViewBinding {

    /**
     * Returns the LinearLayout made by inflate, which inflate leaves detached from any parent.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditAddressBinding {
            // With a null parent and attachToParent false, the root comes back detached and its
            // layout params are not resolved against a parent. The cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_edit_address, null, false) as LinearLayout
            // The arguments are positional. Each id must sit in the slot of the matching
            // constructor parameter, because two EditText or Button slots of the same type would
            // accept each other's views without complaint.
            return EditAddressBinding(
                root,
                root.requireChildView(R.id.edit_address_back),
                root.requireChildView(R.id.edit_address_title),
                root.requireChildView(R.id.edit_address_form),
                root.requireChildView(R.id.edit_address_street),
                root.requireChildView(R.id.edit_address_building_number),
                root.requireChildView(R.id.edit_address_state),
                root.requireChildView(R.id.edit_address_zip_code),
                root.requireChildView(R.id.edit_address_city),
                root.requireChildView(R.id.edit_address_save),
                root.requireChildView(R.id.edit_address_delete),
            )
        }
    }
}
