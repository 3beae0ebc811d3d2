package compat

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** The Parcelable extra [name] of type [clazz], read the way each Android version supports. */
fun <T : Parcelable> Intent.getParcelableCompat(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(name, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(name)
    }

/** Applies the text appearance [style] on every Android version. */
fun TextView.setTextAppearanceCompat(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)
