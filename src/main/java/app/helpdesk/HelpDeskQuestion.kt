/*
 * Parcelable, read-only description of one help-desk entry: question text, answer ids or paired
 * title/answer lists, optional button text and actions, display flags, and a tracking value.
 */
package app.helpdesk

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpDeskQuestion(
        @StringRes val questionTxt: Int?, val answerTxt: List<Int>? = null, @StringRes val titleTxt: Int = 0, @StringRes val btnTxt: Int? = null,
        val multipleTitles: List<Int>? = null, val multipleAnswers: List<Int>? = null, val shouldShowBtn: Boolean = false, val showNeedHelpBtn: Boolean = true,
        val btnAction: HelpDeskAction? = null, val btnOtherAction: HelpDeskAction? = null, val showInstagramBtn: Boolean = false, val trackingValue: String? = null
) : Parcelable
