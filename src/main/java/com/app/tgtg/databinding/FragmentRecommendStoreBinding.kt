/*
 * Holds the recommend-a-store form's root layout and its five required child views. bind casts the
 * root to LinearLayout and looks up each child by id through requireView, so any missing view
 * stops binding with its resource name in the message.
 */
package com.app.tgtg.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView

/**
 * The recommend-a-store form (fragment_recommend_store): name, e-mail and phone inputs and the
 * button that sends them.
 */
class FragmentRecommendStoreBinding(
    private val rootView: LinearLayout,
    val firstNameInput: InputFieldView,
    val lastNameInput: InputFieldView,
    val emailInput: InputFieldView,
    val phoneInput: InputFieldView,
    val btnNext: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The button that sends the form. */
    val sendButton: View
        get() = btnNext

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentRecommendStoreBinding = FragmentRecommendStoreBinding(
            view as LinearLayout,
            requireView(view, R.id.first_name_input),
            requireView(view, R.id.last_name_input),
            requireView(view, R.id.email_input),
            requireView(view, R.id.phone_input),
            requireView(view, R.id.btn_next),
        )

        /**
         * T is inferred from the constructor parameter that each call fills. An absent id throws
         * with the id's resource name instead of returning null.
         */
        private fun <T : View> requireView(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
