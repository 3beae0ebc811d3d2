/*
 * Four private helpers build the shared pieces: dp turns density-independent sizes into pixels,
 * box makes a padded linear container, card wraps content in a CardView with margins, and image
 * makes a cropped image with a placeholder. Each public inflate function builds its view tree from
 * these. It then hands the views, by position, to an anonymous subclass of its binding whose
 * data-binding hooks all do nothing, so the adapters fill the views directly. The extension
 * properties at the end give the adapter's names to binding fields, and setTags turns a null list
 * into an empty one.
 */
package app.info

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBaseBinding
import app.ui.binding.CategoryCardItemBinding
import app.ui.binding.ConstraintBaseBinding
import app.ui.binding.GalleryItemBinding
import app.ui.binding.NpsRatingBinding
import app.ui.binding.PairedItemBinding
import app.ui.binding.RecyclerTextBinding
import app.ui.binding.TagCardBinding
import app.ui.binding.TitleCardBinding
import com.app.tgtg.customview.TagContainerView
import com.app.tgtg.customview.npsratingview.NpsRatingView

/*
 * The row bindings of the Shop tab's feed (ManufacturerItemsAdapter) and of its carousels
 * (ManufacturerItemsAdapter2): each binding's views built in code, in a vertical box, and handed to
 * the binding's constructor. The bindings' static inflate methods call these.
 */

private fun dp(context: Context, value: Int) = (value * context.resources.displayMetrics.density).toInt()

/**
 * A horizontal box fills its parent's width so a paired row spans its parent; a vertical box only
 * wraps its content. RecyclerView params let the box be a row's root directly; when it is added
 * into another layout instead, that layout converts them to its own kind.
 */
private fun box(context: Context, horizontal: Boolean = false) = LinearLayout(context).apply {
    orientation = if (horizontal) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    layoutParams = RecyclerView.LayoutParams(
        if (horizontal) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )
    // 8 dp on every side; at density 3 that is 24 px.
    val gap = dp(context, 8)
    setPadding(gap, gap, gap, gap)
}

/** A card around [content], kept apart from its neighbours. */
private fun card(context: Context, content: View) = CardView(context).apply {
    addView(content)
    // 6 dp margins on each side put 12 dp between two neighbouring cards; RecyclerView params are
    // margin params, so the list honours them.
    val gap = dp(context, 6)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply { setMargins(gap, gap, gap, gap) }
}

/** A card's image, [height] dp high and [width] dp wide (the card's width when null), showing the plain placeholder until a picture loads. */
private fun image(context: Context, height: Int, width: Int? = null) = ImageView(context).apply {
    // A null width means MATCH_PARENT; image(context, 24, 24) at density 2 gives a 48 by 48 px
    // view.
    layoutParams = LinearLayout.LayoutParams(width?.let { dp(context, it) } ?: ViewGroup.LayoutParams.MATCH_PARENT, dp(context, height))
    scaleType = ImageView.ScaleType.CENTER_CROP
    // A colour resource set as the image draws as a plain fill until another drawable is set.
    setImageResource(com.app.tgtg.R.color.uikit_placeholder)
}

/** A feed item card: cover, brand logo and name, title, tags, price and old price. */
fun inflateTagCard(inflater: LayoutInflater): TagCardBinding {
    val context = inflater.context
    val content = box(context)
    val cover = image(context, 120)
    val logo = image(context, 24, 24)
    val title = TextView(context)
    val brand = TextView(context)
    val tags = TagContainerView(context, null)
    val oldPrice = TextView(context)
    val price = TextView(context)
    // Added in this order, top to bottom: the brand above the title, and the price above the old
    // price.
    listOf(cover, logo, brand, title, tags, price, oldPrice).forEach(content::addView)
    val cardView = card(context, content)
    // The views go into the binding's fields by position; several are TextViews, so swapping two
    // would still compile and put text in the wrong view.
    return object : TagCardBinding(null, cardView, cardView, tags, title, logo, cover, brand, oldPrice, price) {
        // No binding variables exist: nothing is ever pending, setVariable returns false to say it
        // set nothing, and field changes ask for no rebind.
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** A carousel row: its title above a list. */
fun inflateRecyclerText(inflater: LayoutInflater): RecyclerTextBinding {
    val context = inflater.context
    val root = box(context)
    val title = TextView(context)
    val list = RecyclerView(context)
    root.addView(title)
    // The list gets explicit params to span the row's width; the title keeps the default params of
    // a vertical LinearLayout.
    root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return object : RecyclerTextBinding(null, root, title, list) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** The story card: the title of the shop's about page. */
fun inflateConstraintBase(inflater: LayoutInflater): ConstraintBaseBinding {
    val layout = ConstraintLayout(inflater.context)
    layout.addView(TextView(inflater.context).apply { setText(com.app.tgtg.R.string.manufacturer_about_title) })
    // The same ConstraintLayout is passed twice, as the root and as the layout field.
    return object : ConstraintBaseBinding(null, layout, layout) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** The NPS question row. */
fun inflateNpsRating(inflater: LayoutInflater): NpsRatingBinding {
    val view = NpsRatingView(inflater.context)
    // The rating view is passed twice, serving as the root as well.
    return object : NpsRatingBinding(null, view, view) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** One half of a paired row. */
private fun galleryItem(context: Context): GalleryItemBinding {
    // Only inflatePairedItem calls this; unlike the cards, its tags are a ComposeView and no
    // CardView surrounds it.
    val root = box(context)
    val cover = image(context, 96)
    val logo = image(context, 24, 24)
    val name = TextView(context)
    val price = TextView(context)
    val value = TextView(context)
    val tags = ComposeView(context)
    listOf(cover, logo, name, tags, price, value).forEach(root::addView)
    return object : GalleryItemBinding(null, root, cover, logo, name, price, value, tags) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** Two items side by side. */
fun inflatePairedItem(inflater: LayoutInflater): PairedItemBinding {
    val context = inflater.context
    val layout = ConstraintLayout(context)
    val first = galleryItem(context)
    val second = galleryItem(context)
    val row = box(context, horizontal = true)
    // Width 0 with weight 1 on both halves splits the row equally: a 1080 px row at density 3
    // loses 48 px to padding and leaves 516 px for each half.
    row.addView(first.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    row.addView(second.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    layout.addView(row)
    // The two nested bindings themselves, not just their roots, go to the constructor, so each
    // half's views stay reachable through the paired binding.
    return object : PairedItemBinding(null, layout, layout, first, second) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** A small category card of a carousel: its title. */
fun inflateTitleCard(parent: ViewGroup): TitleCardBinding {
    // Only the parent's context is used; the views are not attached to parent, since the
    // RecyclerView attaches a holder's root itself.
    val context = parent.context
    val content = box(context)
    // A fixed image 64 dp high and 96 dp wide, unlike the feed's full-width covers.
    val image = image(context, 64, 96)
    val title = TextView(context)
    val subtitle = TextView(context)
    listOf(image, title, subtitle).forEach(content::addView)
    val cardView = card(context, content)
    return object : TitleCardBinding(null, cardView, title, image, subtitle, cardView) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** A large category card of a carousel: its title over the card. */
fun inflateCategoryCardItem(parent: ViewGroup): CategoryCardItemBinding {
    val context = parent.context
    val title = TextView(context)
    // The card holds only the title, which is both its content and the binding's title view.
    val cardView = card(context, title)
    return object : CategoryCardItemBinding(null, cardView, title, cardView) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

/** An item card of an item carousel. */
fun inflateCardBase(parent: ViewGroup): CardBaseBinding {
    val context = parent.context
    val content = box(context)
    // Width is fixed at 140 dp and height at 96 dp, where the feed's item card uses a full-width
    // 120 dp cover.
    val image = image(context, 96, 140)
    val logo = image(context, 24, 24)
    val title = TextView(context)
    val subtitle = TextView(context)
    val tags = TagContainerView(context, null)
    val price = TextView(context)
    val info = TextView(context)
    listOf(image, logo, title, subtitle, tags, price, info).forEach(content::addView)
    val cardView = card(context, content)
    return object : CardBaseBinding(null, cardView, cardView, tags, title, image, logo, subtitle, price, info) {
        override fun executeBindings() {}
        override fun hasPendingBindings() = false
        override fun invalidateAll() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
        override fun setVariable(variableId: Int, value: Any?) = false
    }
}

// The feed adapter's names for the views of the card bindings.
val TagCardBinding.ivStoreCoverImage: ImageView get() = imageView
/**
 * Plain getters: each read returns the binding's own view, so either name reaches the same view.
 */
val TagCardBinding.ivBrandLogo: ImageView get() = iconView
val TagCardBinding.tvBrandName: TextView get() = subtitleText
val TagCardBinding.tvOldPrice: TextView get() = priceText
val TagCardBinding.cvTags: TagContainerView get() = tagContainer
val RecyclerTextBinding.categoryNameTv: TextView get() = textView
val RecyclerTextBinding.itemsRV: RecyclerView get() = recyclerView
val ConstraintBaseBinding.aboutLayout: ConstraintLayout get() = rootLayout

/** Shows [tags] on the card; none clears it. */
fun TagContainerView.setTags(tags: List<com.app.tgtg.model.remote.item.ItemTagInfo>?) {
    // orEmpty means the property never receives null, whether tags is null or empty.
    this.tags = tags.orEmpty()
}
