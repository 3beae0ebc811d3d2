/*
 * Serves as a two-argument callback whose role is chosen by kind. For kinds 0 and 1 it acts as a
 * composable body that draws each tag followed by an 8 dp spacer, in a row for kind 0 and a column
 * for kind 1. Tags whose id is DYNAMIC_PRICE are drawn as chips and all others as card content.
 * For any other kind, the arguments are read as a String and an index, and a callback holding that
 * index and the tag list is passed to Tasks.run.
 */
package app.address

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.IndexedListCallback
import app.tasks.Tasks
import app.ui.order.ItemTagChip
import app.badge.ui.CardContent
import com.app.tgtg.model.remote.item.ItemTagInfo
import kotlin.jvm.internal.Lambda

class ItemTagListContent(val kind:Int, val tags:List<ItemTagInfo>):Lambda<Unit>(2), Function2<Any?, Any?, Unit>{

    // kind 0 lays the tags out in a row, any other composable kind in a column
    private val content: @Composable () -> Unit = {
        when(kind)
        {
            0->
            {
                Row {
                    for (info in tags)
                    {
                        if (info.id == "DYNAMIC_PRICE")
                        {
                            ItemTagChip(info)
                        }
                        else
                        {
                            CardContent(info)
                        }
                        // The spacer follows every tag, including the last, so n tags produce n
                        // spacers.
                        Spacer(Modifier.width(8.dp))
                    }
                    // An empty list still produces one card call in the row, with id X_ITEMS_LEFT
                    // and empty text; the column branch has no such fallback.
                    if (tags.isEmpty())
                    {
                        CardContent(ItemTagInfo("X_ITEMS_LEFT", ""))
                    }
                }
            }
            else->
            {
                Column {
                    for (info in tags)
                    {
                        if (info.id == "DYNAMIC_PRICE")
                        {
                            ItemTagChip(info)
                        }
                        else
                        {
                            CardContent(info)
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }
    }

    override fun invoke(first:Any?, second:Any?)
    {
        when(kind)
        {
            0, 1->
            {
                // a composable lambda is invoked with the composer and its change flags
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(first as Composer, (second as Number).toInt())
            }
            else->
            {
                // The cast result is discarded, so this line only fails if the first argument is
                // neither a String nor null.
                first as String?
                val index = second as Int?
                Tasks.run(IndexedListCallback(18, index, tags))
            }
        }
    }
}
