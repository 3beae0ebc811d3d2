package app.text

import android.widget.Button
import android.widget.TextView

/** Puts a screen state's texts on its views. */
object TextBinder {
    @JvmStatic
    fun bindTitle(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    fun bindButton(button: Button, text: String?) {
        button.text = text
    }
}
