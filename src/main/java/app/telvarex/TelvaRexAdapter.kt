/*
 * Binds each month's entry into a card with a month label, a bag count and three formatted
 * amounts, and switches icons and text style by whether the month had any bags. Each card's arrows
 * get MonthNavigationListener instances bound to that card's position. The first and last cards
 * hide the arrow that would leave the list. Items are replaced as a whole list, so callers must
 * notify the adapter after assigning it.
 */
package app.telvarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.PriceFormatter
import telvarex.TelvaRexAdapterCallback
import app.tasks.ComposeErrors
import app.ui.binding.AbstractCardViewBinding
import app.util.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyMoneySaved

/**
 * Shows one card per month; callback must be the TelvaRexActivity, since the navigation
 * listeners cast it.
 */
internal class TelvaRexAdapter(val callback: TelvaRexAdapterCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale rather than edited in place, and assigning it does not notify, so
     * notifyDataSetChanged must follow each assignment.
     */
    var items: List<MonthlyMoneySaved> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TelvaRexViewHolder.
        val holder = holder as TelvaRexViewHolder
        val item = items[position]
        val binding = holder.binding

        binding.monthText.text = DateFormatter.formatMonthYear(item.month, item.year)
        binding.magicBagCountText.text = item.magicBagCount.toString()

        // All three amounts go through the same PriceFormatter call with the same second argument,
        // so they render in one format.
        val originalPriceText = PriceFormatter.format(item.originalPrice, 1)
        val spentImage = binding.spentImage
        val originalPriceTextView = binding.originalPriceText
        originalPriceTextView.text = originalPriceText

        val moneySpentText = PriceFormatter.format(item.moneySpent, 1)
        val moneySpentTextView = binding.moneySpentText
        moneySpentTextView.text = moneySpentText

        val telvaRexText = PriceFormatter.format(item.telvaRex, 1)
        val telvaRexTextView = binding.telvaRexText
        telvaRexTextView.text = telvaRexText

        val magicBagCount = item.magicBagCount
        val savedImage = binding.savedImage
        val magicBagCountTextView = binding.magicBagCountText
        val nextButton = binding.bagImage
        // months without bags are shown with inactive icons and regular text
        if (magicBagCount == 0) {
            nextButton.setImageResource(R.drawable.ic_bag_empty)
            ComposeErrors.setTextStyle(magicBagCountTextView, R.style.TextFullBlackRegular1)
            spentImage.setImageResource(R.drawable.ic_money_spent_inactive)
            ComposeErrors.setTextStyle(originalPriceTextView, R.style.TextFullBlackRegular1)
            savedImage.setImageResource(R.drawable.ic_money_saved_inactive)
            ComposeErrors.setTextStyle(moneySpentTextView, R.style.TextFullBlackRegular1)
            ComposeErrors.setTextStyle(telvaRexTextView, R.style.TextFullBlackRegular1)
        } else {
            nextButton.setImageResource(R.drawable.ic_bag)
            ComposeErrors.setTextStyle(magicBagCountTextView, R.style.TextFullBlackBold1)
            spentImage.setImageResource(R.drawable.ic_money_spent)
            ComposeErrors.setTextStyle(originalPriceTextView, R.style.TextFullBlackBold1)
            savedImage.setImageResource(R.drawable.ic_money_saved)
            ComposeErrors.setTextStyle(moneySpentTextView, R.style.TextFullBlackBold1)
            ComposeErrors.setTextStyle(telvaRexTextView, R.style.TextFullBlackBold1)
        }

        // With 3 items, position 2 hides next and position 0 hides previous, while a single item
        // hides both arrows.
        binding.nextButton.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
        binding.previousButton.visibility = if (position != 0) View.VISIBLE else View.GONE

        // Listeners are rebuilt on every bind so that a recycled card steps from the position it
        // now shows, not from the month it showed before.
        binding.previousButton.setOnClickListener(
            MonthNavigationListener(
                this,
                position,
                0
            )
        )
        binding.nextButton.setOnClickListener(
            MonthNavigationListener(
                this,
                position,
                1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every card uses the same layout.
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the view itself and rejects
        // holders whose view already has a parent.
        val binding = AbstractCardViewBinding.inflate(
            inflater,
            parent, false
        )
        return TelvaRexViewHolder(binding)
    }
}
