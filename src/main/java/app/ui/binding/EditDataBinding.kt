/*
 * Inflates the single-field edit layout and holds its back button, the title, one text input, a
 * gender radio group with its female and male buttons, and the save button. The constructor is
 * private, so inflate builds every instance: it looks each view up on the root by id and passes
 * them in constructor order.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R

/**
 * Views of the single-field edit layout (activity_edit_data).
 */
class EditDataBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageButton,
    val titleText: TextView,
    val valueInput: EditText,
    val genderGroup: RadioGroup,
    val genderFemale: RadioButton,
    val genderMale: RadioButton,
    val saveButton: Button,
) : ViewBinding {

    /**
     * The root is the LinearLayout from inflate, left detached from any parent.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditDataBinding {
            // Inflated without a parent, so nothing is attached. A layout whose root is not a
            // LinearLayout fails the cast with ClassCastException.
            val root = inflater.inflate(R.layout.activity_edit_data, null, false) as LinearLayout
            // The order matters for the two RadioButton slots: swapping the female and male ids
            // would still compile but bind the wrong buttons.
            return EditDataBinding(
                root,
                root.requireChildView(R.id.edit_data_back),
                root.requireChildView(R.id.edit_data_title),
                root.requireChildView(R.id.edit_data_value),
                root.requireChildView(R.id.edit_data_gender),
                root.requireChildView(R.id.edit_data_gender_female),
                root.requireChildView(R.id.edit_data_gender_male),
                root.requireChildView(R.id.edit_data_save),
            )
        }
    }
}
