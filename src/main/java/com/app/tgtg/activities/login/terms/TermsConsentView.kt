package com.app.tgtg.activities.login.terms

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.Country

/** The terms and privacy consent text of the sign-up; its links open the pages of [country]. */
class TermsConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** The country whose terms and privacy pages the links open; null until one is chosen. */
    var country: Country? = null
}
