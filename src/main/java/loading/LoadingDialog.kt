package loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * A blocking spinner shown over a screen while it loads; tapping outside does not close it.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
