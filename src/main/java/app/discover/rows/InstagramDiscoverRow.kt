/*
 * Builds a full-screen discover card with a location-change button and an optional Instagram
 * follow block. The init block sizes the card from the display before any data arrives.
 * setDiscoverRow fills the texts from an UnequalBucketRow, and onAttachedToWindow uses the app
 * settings to decide whether the follow block is shown. The ViewModel comes from the hosting
 * MainActivity, so other views that resolve it against that activity share it.
 */
package app.discover.rows

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.scroll.scaleByDensity
import app.scroll.setOnClickHandler
import app.ui.binding.ProductCardBaseBinding
import app.util.ContextUtils
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UnequalBucketRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class InstagramDiscoverRow(context: Context) : DiscoverRowView(context) {
    /**
     * It is lazy, so the activity lookup happens on first use in onAttachedToWindow, not during
     * construction.
     */
    private val viewModel: DiscoverRowViewModel by lazy {
        ViewModelProvider(ContextUtils.unwrap(context) as MainActivity)[DiscoverRowViewModel::class.java]
    }
    lateinit var bucket: DiscoverBucket

    private val binding: ProductCardBaseBinding =
        ProductCardBaseBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        val width = getContext().resources.displayMetrics.widthPixels
        val height = getContext().resources.displayMetrics.heightPixels
        val activity = ContextUtils.unwrap(getContext()) as MainActivity
        // The height is the screen height minus the snackbar offset and 200 density-scaled units.
        // For example, a 2340 px screen, a 150 px offset and a scaled value of 550 px give 1640
        // px. The hard cast means the context must unwrap to MainActivity.
        layoutParams = RecyclerView.LayoutParams(width, height - activity.getSnackbarOffset(false) - 200.scaleByDensity())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The setting is read on every attach, so a recycled card picks up the current value.
        val instagramUrl = viewModel.userRepository.getAppSettings().instagramUrl

        if (!instagramUrl.isNullOrEmpty()) {
            binding.instaLine.visibility = View.VISIBLE
            binding.instaIcon.visibility = View.VISIBLE
            binding.instaTitle.visibility = View.VISIBLE
            binding.instaDescription.visibility = View.VISIBLE
            binding.btnFollowOnInsta.visibility = View.VISIBLE
            binding.btnFollowOnInsta.setOnClickHandler {
                val uri = Uri.parse(instagramUrl.toString())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
        } else {
            // Without a url the whole follow block is GONE, so it takes no space.
            binding.instaLine.visibility = View.GONE
            binding.instaIcon.visibility = View.GONE
            binding.instaTitle.visibility = View.GONE
            binding.instaDescription.visibility = View.GONE
            binding.btnFollowOnInsta.visibility = View.GONE
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if(discoverRow !is UnequalBucketRow){
            return
        }

        bucket = discoverRow.bucket
        binding.footerText.text = bucket.title
        binding.titleText.text = bucket.subtext
        binding.btnChangeLocation.text = bucket.button

        binding.instaTitle.text = bucket.socialTitle
        binding.instaDescription.text = bucket.socialDescription
        binding.btnFollowOnInsta.text = bucket.socialButton

        // The safe cast means a tap does nothing if the context is not a MainActivity.
        binding.btnChangeLocation.setOnClickHandler {
            (ContextUtils.unwrap(context) as? MainActivity)?.openLocationPicker()
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
