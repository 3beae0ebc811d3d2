/*
 * Wraps a two-argument call from Compose that redraws one tag, taking the composer from the first
 * argument: kind 0 draws the tag as a chip, and any other kind draws it as card content.
 */
package app.address

import app.ui.order.ItemTagChip
import app.badge.ui.CardContent
import com.app.tgtg.model.remote.item.ItemTagInfo
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ItemTagContentLambda(val tag:ItemTagInfo?, val flags:Int, val kind:Int):Lambda<Unit>(2), Function2<Any?, Any?, Unit>{
    override fun invoke(first:Any?, second:Any?)
    {
        val composer = first as Composer
        (second as Number).toInt()
        // re-runs the tag composable with the recorded change flags
        when(kind)
        {
            0->ItemTagChip(tag, composer, T.t_2.o0(flags or 1))
            else->CardContent(tag, composer, T.t_2.o0(flags or 1))
        }
    }
}
