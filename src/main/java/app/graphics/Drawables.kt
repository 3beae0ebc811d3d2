package app.graphics

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.res.ResourceLoader

/** The drawable [id] with [context]'s theme ([ResourceLoader.getDrawable]). */
fun loadDrawable(context: Context, @DrawableRes id: Int): Drawable? = ResourceLoader.getDrawable(context, id)
