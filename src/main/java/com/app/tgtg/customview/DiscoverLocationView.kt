/*
 * Location header that is its own LifecycleOwner, so it can observe preference-backed LiveData
 * holding the current user's location name and search radius. All setup runs only when attributes
 * are supplied: the locationType attribute picks the card style, a card tap calls
 * onChangeLocation, and preference changes update the subtitle, icon and radius title. The
 * lifecycle follows window attachment, RESUMED while attached and CREATED after detach, which
 * controls when observers get updates.
 */
package com.app.tgtg.customview

import address.LocationType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.binding.PaymentItemBinding
import com.app.tgtg.R
import app.util.PriceFormatter
import livedata.LongPreferenceLiveData
import livedata.StringPreferenceLiveData
import app.auth2.UserPrefs

class DiscoverLocationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Renames the property setter for the JVM, because the explicit setOnChangeLocation below
     * would otherwise have the same signature.
     */
    @set:JvmName("assignOnChangeLocation")
    var onChangeLocation: (() -> Unit)? = null

    /** Runs [listener] when the user taps the location card to change it. */
    fun setOnChangeLocation(listener: () -> Unit) {
        onChangeLocation = listener
    }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    /**
     * Stays null when the view is built without attributes, so every use goes through safe calls.
     */
    private var binding: PaymentItemBinding? = null

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.DiscoverLocation)
            // The attribute value is an index into LocationType.values(), and it is 0 when unset.
            // Both handled styles drop the elevation, the press animation and the background
            // colour.
            val state = LocationType.values()[a.getInt(R.styleable.DiscoverLocation_locationType, 0)]
            a.recycle()

            val view = LayoutInflater.from(context).inflate(R.layout.your_location_picker, this, false)
            addView(view)
            binding = PaymentItemBinding.bind(view)
            when (state) {
                LocationType.PICKER -> binding?.discoverLocationPicker?.apply {
                    stateListAnimator = null
                    cardElevation = 0F
                    setCardBackgroundColor(0)
                }
                LocationType.YOUR_LOCATION -> binding?.discoverLocationPicker?.apply {
                    stateListAnimator = null
                    cardElevation = 0F
                    setCardBackgroundColor(0)
                }
                else -> {}
            }

            binding?.discoverLocationPicker?.setOnClickListener {
                onChangeLocation?.invoke()
            }

            // Keys are prefixed with the user id, or with the text "null" when there is none, so
            // each user keeps separate values. The name defaults to the discover string.
            StringPreferenceLiveData(
                UserPrefs.getPreferences(),
                "${UserPrefs.getUserId() ?: "null" }_yourlocation",
                resources.getString(R.string.discover)
            ).observe(
                this
            ) { locationName ->
                updateLocationText(locationName)
            }

            // The radius is stored as the raw bits of a double
            LongPreferenceLiveData(
                UserPrefs.getPreferences(),
                "${UserPrefs.getUserId() ?: "null" }_customSelectedRadiusLong",
                0.0.toBits()
            ).observe(
                this
            ) { radius ->
                setRadius(Double.fromBits(radius))
            }
        }
    }

    /**
     * The radius preference defaults to the bits of 0.0. That value is replaced by 8.045 with
     * imperial units or 10.0 otherwise, then converted and formatted into the nearby_radius text.
     */
    fun setRadius(radius: Double) {
        binding?.titleView?.let { titleView ->
            titleView.isVisible = true
            val string = titleView.context.getString(R.string.nearby_radius)
            // Without a stored radius, show the default one for the unit system
            titleView.text = string.format(
                    PriceFormatter.formatDistance(
                        PriceFormatter.convertDistance(
                            if (radius != 0.0) radius else if (PriceFormatter.isImperialUnits()) 8.045 else 10.0
                        )
                    )
                    )
        }
    }

    /**
     * Visibility and icon come from UserPrefs.getLocationState, not from locationName. An empty
     * name falls back to a per-state string, and any other state changes nothing.
     */
    fun updateLocationText(locationName: String) {
        binding?.apply {
            val locationState = UserPrefs.getLocationState()
            val cardView = discoverLocationPicker as CardView
            val subtitle = subtitleView as TextView
            when (locationState) {
                "Selected location" -> {
                    cardView.visibility = View.VISIBLE
                    subtitle.text = locationName.ifEmpty { context.resources.getString(R.string.select_location) }
                    setLocationIcon(R.drawable.ic_select_location)
                }
                "Your location" -> {
                    cardView.visibility = View.VISIBLE
                    subtitle.text = locationName.ifEmpty { context.resources.getString(R.string.discover) }
                    setLocationIcon(R.drawable.ic_d_location)
                }
                "No selected location" -> {
                    cardView.visibility = View.GONE
                    // The hidden state also removes this user's saved location name; putString
                    // with null deletes the key.
                    UserPrefs.getPreferences().edit().putString(
                        "${UserPrefs.getUserId() ?: "null" }_yourlocation",
                        null
                    ).apply()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While RESUMED, the LiveData observers receive values; CREATED pauses delivery without
        // removing them.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun setLocationIcon(resourceId: Int) {
        // Sets the drawable as the action view's background, not as an image source.
        binding?.actionView?.background = ContextCompat.getDrawable(context, resourceId)
    }
}
