package survey

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A survey question with its options; [answers] holds the answer text picked for each question id.
 */
class SurveyQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val answers = HashMap<String, String>()
}
