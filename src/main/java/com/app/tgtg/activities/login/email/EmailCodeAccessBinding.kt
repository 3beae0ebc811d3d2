/*
 * Holds the views of the e-mail code screen, each looked up once when bound. Because the
 * constructor is private, bind is the only way to create one. Every lookup uses requireViewById,
 * so a layout that lacks any of these ids throws at bind time instead of leaving a null field.
 */
package com.app.tgtg.activities.login.email

import android.view.View
import androidx.core.view.ViewCompat
import android.widget.ImageButton
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.google.android.material.textfield.TextInputEditText

/** Views of the e-mail code screen (layout activity_email_code_access). */
class EmailCodeAccessBinding private constructor(val root: View) {
    val header: View = ViewCompat.requireViewById(root, R.id.email_code_header)
    val content: View = ViewCompat.requireViewById(root, R.id.email_code_content)
    val btnBack: ImageButton = ViewCompat.requireViewById(root, R.id.email_code_back)
    val animationView: LottieAnimationView = ViewCompat.requireViewById(root, R.id.email_code_animation)
    val emailText: TextView = ViewCompat.requireViewById(root, R.id.email_code_email)
    val emailInput: TextInputEditText = ViewCompat.requireViewById(root, R.id.email_code_input)
    val resetButton: View = ViewCompat.requireViewById(root, R.id.email_code_reset)
    val errorText: TextView = ViewCompat.requireViewById(root, R.id.email_code_error)
    val helpView: TextView = ViewCompat.requireViewById(root, R.id.email_code_help)
    val loadingView: TGTGLoadingView = ViewCompat.requireViewById(root, R.id.email_code_loading)

    /** The loader shown while a code is checked; it is [loadingView]. */
    val codeInputLoaderLayout: TGTGLoadingView get() = loadingView

    companion object {
        /**
         * Expects the root of an already inflated activity_email_code_access layout; it inflates
         * nothing itself.
         */
        fun bind(root: View) = EmailCodeAccessBinding(root)
    }
}
