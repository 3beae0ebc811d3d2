/*
 * Collects top-level Android helpers for views, image loading with Coil, item display text, input
 * validation, key and signature checks, and reading length-prefixed fields from a Parcel. The
 * parcel readers share one field layout. readObjectEnd consumes an object's header and returns
 * where its fields end. Each typed reader takes a field's header int, decodes the payload size
 * with readSize, reads the value and moves to the payload's end, and enforceParcelEnd then
 * compares the final position with that end. isDeviceSupported stores its feature lookups in the
 * top-level nullable flags so later calls reuse them, and the AppUtils companion re-exposes
 * several helpers as static methods for Java callers.
 */
package app.scroll

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.insets.InitialPadding as j0_2
import androidx.viewpager2.widget.ViewPager2
import app.api.ClientOptions
import app.api.ConnectionCallbacks
import app.api.ConnectionFailedListener
import app.auth2.UserPrefs
import app.base.servermessage.BaseActivity
import app.discover.rows.FunctionCallbackWrapper
import app.listeners.ClickListenerAdapter
import app.color.ColorResolver
import app.common.ApiClient
import app.common.ClientSettings
import app.common.ContentOverlay
import app.errors.ErrorHandlerTask
import app.insets.InsetsPaddingListener
import app.insets.ViewMapHolder
import app.itemtype.CategoryType
import app.itemtype.DietType
import app.keys.FetchKeyTask
import app.logging.AppLogger
import app.login.AppConfig
import app.platform.PlatformVersion
import app.sdk.KeySource
import app.typography.ColorTokens
import app.util.DateFormatter
import app.util.ImageLoadListener
import app.util.MainActivityLauncher
import app.util.StringFormat
import app.util.TextWatcherAdapter
import app.view.AttachStateListener
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ItemType
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlin.math.max
import retrofit2.HttpException

/**
 * Looks up the android.R.id.content container from the view's root; a null view gives null. If the
 * root has no such child, the root itself is used only when it is a ViewGroup other than the view,
 * so a view that is its own root yields null.
 */
fun findContentView(view: View?): ViewGroup? {
    val rootView = view?.rootView ?: return null
    val content = rootView.findViewById<ViewGroup>(android.R.id.content)
    if (content != null) {
        return content
    }
    return if (rootView !== view && rootView is ViewGroup) rootView else null
}

/**
 * Gives null whenever findContentView finds no container, so callers must handle a rootless view.
 */
fun getContentViewOverlay(view: View?): ContentOverlay? {
    val contentView = findContentView(view)
    return if (contentView == null) null else ContentOverlay(contentView)
}

/**
 * Adds to the current padding instead of replacing it: a view with top padding 4 called twice with
 * topExtra = 8 ends at 20.
 */
fun View.addPadding(leftExtra: Int = 0, topExtra: Int = 0, rightExtra: Int = 0, bottomExtra: Int = 0) {
    setPadding(
        paddingLeft + leftExtra,
        paddingTop + topExtra,
        paddingRight + rightExtra,
        paddingBottom + bottomExtra
    )
}

/**
 * The cast requires parent params that extend MarginLayoutParams, or a ClassCastException follows.
 * The value is written in place without requesting a new layout.
 */
fun ViewGroup.setRightMargin(px: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).rightMargin = px
}

/**
 * Walks the ContextWrapper chain through baseContext until an Activity appears. A context that is
 * neither an Activity nor a wrapper ends the walk with null.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context != null) {
        if (context is Activity) {
            return context
        }
        val wrapper = context as? ContextWrapper ?: return null
        context = wrapper.baseContext
    }
    return null
}

/**
 * Uses the system density, not a context's, and truncates: input 10 at density 2.625 gives 26.25,
 * returned as 26.
 */
fun scaleByDensity(input: Int): Int {
    return (input * Resources.getSystem().displayMetrics.density).toInt()
}

/**
 * Each feature lookup runs only while its top-level flag is still null, and its answer is stored
 * there for later calls. The result is false when two things hold together. First, the device is
 * not a watch or runs N or later. Second, it lacks the "cn.google" feature, or it is a modern
 * platform below R. Every other combination gives true; for example, a phone on R without
 * "cn.google" gives false.
 */
fun Context.isDeviceSupported(): Boolean {
    val pm = packageManager
    var isWatch = isWatchDevice
    if (isWatch == null) {
        isWatch = pm.hasSystemFeature(PackageManager.FEATURE_WATCH)
        isWatchDevice = isWatch
    }
    if (!isWatch || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        var isChina = isChinaDevice
        if (isChina == null) {
            isChina = packageManager.hasSystemFeature("cn.google")
            isChinaDevice = isChina
        }
        if (!isChina || PlatformVersion.isModernPlatform() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
    }
    return true
}

/**
 * Delegates with a fixed placeholder resource id.
 */
fun loadImage(url: String?, imageView: ImageView) {
    loadImage(url, imageView, 2131231430)
}

/**
 * A null or empty url returns before any request, so the view keeps whatever it already shows.
 * Otherwise the request goes to Coil's shared loader with a circle crop. Coil reports the
 * request's events to ImageLoadListener, which receives the placeholder id and this builder.
 */
fun loadImage(url: String?, imageView: ImageView, @DrawableRes placeholderRes: Int) {
    if (url.isNullOrEmpty()) {
        return
    }
    val loader = Coil.imageLoader(imageView.context)
    val request = ImageRequest.Builder(imageView.context).apply {
        data(url)
        target(imageView)
        transformations(CircleCropTransformation())
        listener(ImageLoadListener(imageView, placeholderRes, this))
    }.build()
    loader.enqueue(request)
}

/**
 * Has the same early return on an empty url, but no transformation, placeholder or listener.
 */
fun loadImageUrl(url: String, target: ImageView) {
    if (url.isNullOrEmpty()) {
        return
    }
    val loader = Coil.imageLoader(target.context)
    loader.enqueue(
        ImageRequest.Builder(target.context)
            .apply {
                data(url)
                target(target)
            }
            .build()
    )
}

/**
 * Skips one field's payload unread: the size comes from the header, consuming an extra int when
 * the upper half is 0xFFFF, and the position jumps ahead by that many bytes.
 */
fun skipParcelField(parcel: Parcel, headerStart: Int) {
    val size = readSize(parcel, headerStart)
    val newPos = parcel.dataPosition() + size
    parcel.setDataPosition(newPos)
}

/**
 * Throws both when reading stopped short of the end returned by readObjectEnd and when it went
 * past it.
 */
fun enforceParcelEnd(parcel: Parcel, end: Int) {
    if (parcel.dataPosition() == end) return
    throw ParseException(
        "Overread allowed size end=$end",
        parcel
    )
}

/**
 * Compares a size that was already decoded, so unlike checkHeaderSize it reads nothing from the
 * parcel.
 */
fun enforceSize(
    parcel: Parcel,
    header: Int,
    target: Int
) {
    if (header == target) return

    throw ParseException(
        "Expected size $target got $header (0x${Integer.toHexString(header)})",
        parcel
    )
}

/**
 * Decodes the size from the header first, which may consume one int. Fixed-width readers pass 4 or
 * 8, so a field of another width fails instead of being read as the wrong type.
 */
fun checkHeaderSize(parcelPos: Parcel, header: Int, expected: Int) {
    val size = readSize(parcelPos, header)
    if (size == expected) return

    throw ParseException(
        "Expected size $expected got $size (0x${Integer.toHexString(size)})",
        parcelPos
    )
}

// The size sits in the header's upper half unless that half is 0xFFFF; then it follows as a separate int.
fun readSize(
    parcel: Parcel,
    header: Int
): Int = if (header and -0x10000 != -0x10000) {
    // Example: header 0x00080003 has upper half 0x0008, so the size is 8 and nothing more is read.
    header shr 16 and 0xFFFF
} else {
    parcel.readInt()
}

/**
 * Returns the position where an object's fields end, to serve as the bound for a field-by-field
 * reader and later for enforceParcelEnd. The start is taken after readSize, so an explicit size
 * int is not counted in the object's length.
 */
fun readObjectEnd(
    parcel: Parcel
): Int {
    val header = parcel.readInt()
    val size = readSize(
        parcel, header
    )
    val start = parcel.dataPosition()
    // Only the header's low 16 bits must equal the fixed marker, because the upper half holds the
    // size.
    if ((header and 0xFFFF).toChar() != '\u4F45') {
        throw ParseException(
            "Expected object header. Got 0x${Integer.toHexString(header)}",
            parcel
        )
    }
    // A negative size puts end below start, and an oversized one puts end past dataSize; either
    // case throws before any field is read. Example: start 40, size 100 and dataSize 120 give end
    // 140 and fail.
    val end = start + size
    if (end < start || end > parcel.dataSize()) {
        throw ParseException(
            "Size read is invalid start=$start end=$end",
            parcel
        )
    }
    return end
}

/**
 * Decodes the size, records where the payload starts, and returns null for size 0. After reading,
 * it sets the position to start + size, so the next header is found even if the reader consumed a
 * different number of bytes. The following object readers repeat this shape.
 */
fun readBinder(
    parcelPos: Parcel,
    savedPos: Int
): IBinder? {
    val size = readSize(parcelPos, savedPos)
    val intermediate = parcelPos.dataPosition()
    if (size == 0) {
        return null
    }
    val binder = parcelPos.readStrongBinder()
    // Jumps by the declared size instead of relying on how far readStrongBinder advanced.
    parcelPos.setDataPosition(intermediate + size)
    return binder
}

/**
 * Follows the readBinder pattern, reading the payload as a string list.
 */
fun readStringList(parcelPos: Parcel, dataPosition: Int): ArrayList<String>? {
    val size = readSize(parcelPos, dataPosition)
    val pos = parcelPos.dataPosition()
    if (size == 0) {
        return null
    }
    val list = parcelPos.createStringArrayList()
    parcelPos.setDataPosition(pos + size)
    return list
}

/**
 * Follows the readBinder pattern; the creator builds each element of the array.
 */
fun <T> readTypedArray(
    inputParcel: Parcel,
    parcelPos: Int,
    creator: Parcelable.Creator<T>
): Array<T>? {
    val size = readSize(inputParcel, parcelPos)
    val pos = inputParcel.dataPosition()
    if (size == 0) {
        return null
    }
    val data = inputParcel.createTypedArray(creator)
    inputParcel.setDataPosition(pos + size)
    return data
}

/**
 * The field must be exactly 4 bytes, and any non-zero int counts as true, so 2 reads as true.
 */
fun readBoolean(
    parcel: Parcel,
    index: Int
): Boolean {
    checkHeaderSize(parcel, index, 4)
    val pos = parcel.readInt()
    return pos != 0
}

/***
 * Reads a float field whose header is given, after checking its size
 */
fun readFloatField(
    parcel: Parcel,
    pos: Int
): Float {
    checkHeaderSize(parcel, pos, 4)
    return parcel.readFloat()
}

/**
 * Unlike readFloatField, a size of 0 stands for a null Float. Any other size than 4 throws through
 * enforceSize.
 */
fun readFloatObject(
    parcel: Parcel,
    pos: Int
): Float? {
    val size = readSize(parcel, pos)
    if (size == 0) {
        return null
    }
    enforceSize(parcel, size, 4)
    return parcel.readFloat()
}

/**
 * Follows the readBinder pattern, reading a Bundle.
 */
fun readBundleField(
    parcel: Parcel,
    index: Int
): Bundle? {
    val size = readSize(parcel, index)
    val dp = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val bundle = parcel.readBundle()
    parcel.setDataPosition(dp + size)
    return bundle
}

/**
 * The field must be exactly 4 bytes wide.
 */
fun readInt(
        parcel: Parcel,
        index: Int
    ): Int {
        checkHeaderSize(parcel, index, 4)
        return parcel.readInt()
    }

/**
 * The field must be exactly 8 bytes wide.
 */
fun readLong(
        parcel: Parcel,
        index: Int
    ): Long {
        checkHeaderSize(parcel, index, 8)
        return parcel.readLong()
    }

/**
 * Follows the readBinder pattern; the creator builds each list element.
 */
fun <T> readTypedList(
    parcel: Parcel,
    pos: Int,
    creator: Parcelable.Creator<T>
): ArrayList<T>? {
    val headerStartSize = readSize(parcel, pos)
    val headerStartPos = parcel.dataPosition()
    if (headerStartSize == 0) {
        return null
    }
    val data = parcel.createTypedArrayList(creator)
    parcel.setDataPosition(headerStartPos + headerStartSize)
    return data
}

/**
 * Reads a count followed by that many ints by hand: a payload of 2, 7, 9 gives [7, 9]. A count of
 * 0 yields an empty list, which differs from the null returned for a zero-size field.
 */
fun readIntegerList(parcel: Parcel, dataPosition: Int): ArrayList<Int>? {
    val size = readSize(parcel, dataPosition)
    val pos = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val list = ArrayList<Int>()
    val count = parcel.readInt()
    for (i in 0 until count) {
        list.add(parcel.readInt())
    }
    parcel.setDataPosition(pos + size)
    return list
}

/**
 * The byte is stored as a full 4-byte int and truncated, so 300 becomes 44 and 255 becomes -1.
 */
fun readByte(
    parcel: Parcel,
    pos: Int
): Byte {
    checkHeaderSize(parcel, pos, 4)
    return parcel.readInt().toByte()
}

/**
 * Follows the readBinder pattern, reading an int array.
 */
fun readIntArray(
    parcel: Parcel,
    pos: Int
): IntArray? {
    val size = readSize(parcel, pos)
    val dp = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val array = parcel.createIntArray()
    parcel.setDataPosition(dp + size)
    return array
}

/**
 * Follows the readBinder pattern, reading a byte array.
 */
fun readByteArray(
    parcel: Parcel,
    pos: Int
): ByteArray? {
    val size = readSize(parcel, pos)
    val dp = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val byteArray = parcel.createByteArray()
    parcel.setDataPosition(dp + size)
    return byteArray
}

/**
 * Follows the readBinder pattern. The creator reads from the current position, and its result is
 * cast to Parcelable.
 */
fun readParcelable(
    parcel: Parcel,
    pos: Int,
    creator: Parcelable.Creator<*>
): Parcelable? {
    val size = readSize(parcel, pos)
    val dp = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val parcelable = creator.createFromParcel(parcel) as Parcelable?
    parcel.setDataPosition(dp + size)
    return parcelable
}

/**
 * Follows the readBinder pattern, reading one string.
 */
fun readStringField(
    parcel: Parcel,
    pos: Int
): String? {
    val size = readSize(parcel, pos)
    val dp = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val parcelable = parcel.readString()
    parcel.setDataPosition(dp + size)
    return parcelable
}

/**
 * Follows the readBinder pattern, reading a string array.
 */
fun readStringArray(
    parcel: Parcel,
    pos: Int
): Array<String>? {
    val size = readSize(parcel, pos)
    val dp = parcel.dataPosition()
    if (size == 0) {
        return null
    }
    val array = parcel.createStringArray()
    parcel.setDataPosition(dp + size)
    return array
}

/**
 * Installs a new ClickListenerAdapter carrying the lambda, which replaces any earlier click
 * listener on the view.
 */
fun View.setOnClickHandler(onClick: (View) -> Any?) {
    val listener = ClickListenerAdapter(null)
    listener.onClick = onClick
    setOnClickListener(listener)
}

/**
 * A missing adapter counts as zero pages, so nothing happens. Nothing happens on the last page
 * either: with 3 items and current page 2, 3 < 3 is false.
 */
fun ViewPager2.goToNextPage() {
    if (currentItem + 1 < this.adapter?.itemCount ?: 0) {
        setCurrentItem(currentItem + 1, true)
    }
}

/**
 * On the first page nothing happens.
 */
fun ViewPager2.goToPreviousPage() {
    if (currentItem - 1 >= 0) {
        setCurrentItem(currentItem - 1, true)
    }
}

/**
 * An empty url returns before the placeholder is set, so the view keeps its previous content.
 */
fun loadRestImage(url: String?, ivRestImage: ImageView) {
    if (url.isNullOrEmpty()) {
        return
    }
    val loader = Coil.imageLoader(ivRestImage.context)
    val request = ImageRequest.Builder(ivRestImage.context).apply {
        data(url)
        target(ivRestImage)
        placeholder(R.drawable.ic_rest_thumb_place_holder)
    }.build()
    loader.enqueue(request)
}

/**
 * Uses one resource id for both placeholder and error image, and scales the result to fit.
 */
fun loadRestImageWithFallback(url: String?, ivRestImage: ImageView) {
    if (url.isNullOrEmpty()) {
        return
    }
    val loader = Coil.imageLoader(ivRestImage.context)
    val request = ImageRequest.Builder(ivRestImage.context).apply {
        data(url)
        target(ivRestImage)
        placeholder(2131100522)
        error(2131100522)
        scale(Scale.FIT)
    }.build()
    loader.enqueue(request)
}

/**
 * Coil's dispose cancels any request still pending for this view.
 */
fun ImageView.clearImage() {
    dispose()
}

/**
 * Adds a zero-change animator whose duration is the longest startDelay + duration among the
 * animators, so the set runs at least that long. Example: animators of (delay 100, duration 200)
 * and (0, 250) give 300. The dummy is inserted into the caller's list, which grows by one on each
 * call.
 */
fun AnimatorSet.playTogetherWithDelay(animationSet: ArrayList<Animator>) {
    var delayDuration = 0L
    for (animator in animationSet) {
        delayDuration =
            max(delayDuration, animator.startDelay + animator.duration)
    }

    val dummyAnimator = ValueAnimator.ofInt(0, 0)
    dummyAnimator.duration = delayDuration

    animationSet.add(0, dummyAnimator)

    this.playTogether(animationSet)
}

/**
 * Converts with this context's display metrics and keeps the fraction, unlike scaleByDensity.
 */
fun Context.dipToPixels(dipValue: Int): Float {
    val metrics = resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), metrics)
}

val EditText.hasInputType: Boolean
    get() = inputType != InputType.TYPE_NULL

/**
 * Any other kind of throwable gives false, whatever its content.
 */
fun Throwable.isHttpStatus(value: Int) = this is HttpException && code() == value

fun String.equalsIgnoreCase(other: String) = this.equals(other, ignoreCase = true)

/**
 * The root view's params are cast to WindowManager.LayoutParams and passed to updateViewLayout, so
 * the popup must already be showing. The dim flag is added to the existing flags, with half
 * dimming.
 */
fun dimBackground(popupWindow: PopupWindow) {
    val container = popupWindow.contentView.rootView
    val wm = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val lp = container.layoutParams as WindowManager.LayoutParams
    lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    lp.dimAmount = .5f
    wm.updateViewLayout(container, lp)
}

/**
 * A null receiver yields an empty span instead of throwing. From N on, the legacy HTML mode is
 * passed explicitly; older versions use the one-argument form.
 */
fun CharSequence?.toSpanned(): Spanned {
    return if (this == null) {
        SpannableString("")
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this.toString(), Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this.toString())
    }
}

/**
 * Builds only the opening tag, so the caller must add the link text and the closing tag.
 */
fun String.wrapInHrefAnchor() = "<a href='${this}'>"

/**
 * Manufacturer and flash-sale items get their own screens; every other item type opens
 * ItemViewActivity.
 */
fun BasicItem.getItemActivityClass(): Class<*> {
    return when (itemType) {
        ItemType.MANUFACTURER -> ManufacturerItemDetailsActivity::class.java
        ItemType.FLASH_SALES -> SeltaRiaItemActivity::class.java
        else -> ItemViewActivity::class.java
    }
}

/**
 * A null context is logged and gives "" instead of throwing. A missing or empty name falls back to
 * the localized no-info string.
 */
fun Context?.getItemName(item: BasicItem): String {
    if (this == null) {
        AppLogger.log("context null, returning empty name")
        return ""
    }
    return if (!item.information.name.isNullOrEmpty()) {
        item.information.name!!
    } else {
        getString(R.string.NO_INFO_AVAILABLE)
    }
}

/**
 * Sold-out items with a usable time follow this order. A far-future time gives the check-again
 * text with that time. Otherwise, if the time plus 86,400,000 ms (24 hours) falls today, the time
 * lies on the previous calendar day and the reserve-tomorrow text is used. Any other time gives
 * plain sold-out text. States not listed give "".
 */
fun Context.getStatusText(basicItem: BasicItem): String {
    return when (basicItem.itemState) {
        ItemState.SOLD_OUT -> {
            // A formatted time of "-" is treated the same as a missing time.
            if (basicItem.soldOutAt.isNullOrEmpty() || DateFormatter.formatTime(this, basicItem.soldOutAt) == "-") {
                getString(R.string.SOLD_OUT)

            } else {
                if(DateFormatter.isFarFuture(basicItem.soldOutAt))
                    getString(
                    R.string.SOLD_OUT_CHECK_X,
                    DateFormatter.formatTime(this, basicItem.soldOutAt)
                )
                else if(DateUtils.isToday(DateFormatter.toMillis(basicItem.soldOutAt) + 86400000L)) {
                    getString(
                        R.string.SOLD_OUT_RESERVE_TOMORROW_X_SUGGESTED,
                        DateFormatter.formatTime(this, basicItem.soldOutAt)
                    )
                } else {
                    getString(
                        R.string.SOLD_OUT
                    )
                }
            }

        }

        ItemState.NO_ITEMS -> {
            getString(R.string.BLITZ_REFRESH_TEXT)
        }

        ItemState.USER_BANNED -> {
            getString(R.string.ITEMS_TAB_ITEMS_BANNED)
        }

        ItemState.ITEMS_AVAILABLE,
        ItemState.LIMITED_AVAILABILITY -> {
            // Counts above 5 are capped: 7 shows "5+", 3 shows "3" and 0 shows "0".
            val text =
                if (basicItem.itemsAvailable > 5) "5+" else basicItem.itemsAvailable.toString()
            getString(R.string.X_ITEMS_AVAILABLE, text)
        }
        else -> ""
    }
}

abstract class AppUtils {

    /**
     * Subclasses build the API client from the looper, settings, options and both connection
     * listeners.
     */
    abstract fun buildClient(
        context: Context,
        looper: Looper,
        settings: ClientSettings,
        options: ClientOptions,
        callbacks: ConnectionCallbacks,
        failedListener: ConnectionFailedListener
    ): ApiClient

    companion object {

        /**
         * A stored ratio of 0.0 counts as unset and is replaced by one of two fixed defaults
         * chosen by the current config flag. Nothing is written back, so the lookup repeats on
         * every read.
         */
        @JvmStatic
        val defaultRatio: Double
            get() {
                var ratio = UserPrefs.getStoredRatio()
                if (ratio == 0.0) ratio = if (AppConfig.current().flag) 8.045 else 10.0
                return ratio
            }

        @JvmStatic
        fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

        /**
         * Delegates to the function form of isNetworkConnected declared at the end of this file.
         */
        @JvmStatic
        fun isOnline(context: Context): Boolean = context.isNetworkConnected()

        /**
         * Fully qualified so it reaches the top-level hideKeyboard; an unqualified call would
         * resolve to this member and recurse.
         */
        @JvmStatic
        fun hideKeyboard(activity: Activity) = app.scroll.hideKeyboard(activity)

        /**
         * Delegates to isInvalidEmail, so null and empty strings also count as invalid.
         */
        @JvmStatic
        fun isEmailInvalid(email: String?): Boolean = isInvalidEmail(email)

        /** Whether [phone], an international number such as "+4512345678", is not a valid number. */
        @JvmStatic
        fun isPhoneInvalid(phone: String): Boolean {
            val util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()
            // runCatching turns any failure into true, including the parse error for input without
            // a leading "+", since no default region is given.
            return runCatching { !util.isValidNumber(util.parse(phone, null)) }.getOrDefault(true)
        }

        /**
         * Fully qualified for the same reason as hideKeyboard, to avoid calling itself.
         */
        @JvmStatic
        fun loadImage(url: String?, imageView: ImageView) = app.scroll.loadImage(url, imageView)

        /** Loads a store logo. */
        @JvmStatic
        fun loadLogo(url: String?, imageView: ImageView) = app.scroll.loadImage(url, imageView)

        /** Sets [onClick] as the click handler of [view]. */
        @JvmStatic
        fun onClick(view: View, onClick: (View) -> Unit) = view.setOnClickHandler(onClick)

        /**
         * Appends question marks separated by commas: 3 gives "?,?,?", and 0 or less appends
         * nothing.
         */
        @JvmStatic
        fun appendPlaceholders(expectedCount: Int, builder: StringBuilder) {
            for (index in 0 until expectedCount) {
                builder.append("?")
                if (index < expectedCount - 1) builder.append(",")
            }
        }
    }
}

/**
 * Null until isDeviceSupported first checks FEATURE_WATCH, then holds that answer.
 */
@JvmField
var isWatchDevice: Boolean? = null

/**
 * Null until isDeviceSupported first checks the "cn.google" feature, then holds that answer.
 */
@JvmField
var isChinaDevice: Boolean? = null

@JvmField
var cachedFeatureFlag: Boolean? = null

@JvmField
var cachedPlatformFlag: Boolean? = null

fun isEqual(a: Int, b: Int) = a == b

/**
 * Encodes a nullable Boolean as three byte values: true is 1, false is 0 and null is -1.
 */
fun booleanToByte(value: Boolean?) = when (value) {
    true -> 1.toByte()
    false -> 0.toByte()
    else -> (-1).toByte()
}

/**
 * Reverses booleanToByte; any byte other than 0 or 1, including -1, decodes to null.
 */
fun byteToBoolean(value: Byte) = when (value) {
    0.toByte() -> false
    1.toByte() -> true
    else -> null
}

/**
 * Strips newlines and PEM markers, then Base64-decodes the remaining X.509 key bytes into an RSA
 * key. A bad Base64 body throws IllegalArgumentException from the decoder, and wrong key bytes
 * throw InvalidKeySpecException.
 */
@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(publicKey: String): PublicKey {
    val key = publicKey
        .replace("\n", "")
        .replace("-----BEGIN PUBLIC KEY-----", "")
        .replace("-----END PUBLIC KEY-----", "")

    val keyBytes = Base64.decode(key, Base64.DEFAULT)
    val keySpec = X509EncodedKeySpec(keyBytes)
    val keyFactory = KeyFactory.getInstance("RSA")

    return keyFactory.generatePublic(keySpec)
}

/**
 * Checks data's UTF-8 bytes against an RSA SHA-256 signature given in URL-safe Base64. Every
 * exception, including a badly encoded signature, becomes false, so false does not tell a wrong
 * signature from bad input.
 */
fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
    return try {
        val signatureInstance = Signature.getInstance("SHA256withRSA")
        signatureInstance.initVerify(publicKey)
        signatureInstance.update(data.toByteArray())

        // Decode the signature (base64)
        val signatureBytes = Base64.decode(signature, Base64.URL_SAFE)

        // Verify the signature
        signatureInstance.verify(signatureBytes)
    } catch (e: Exception) {
        false
    }
}

/**
 * Prefers the country of the current mobile network, and an empty value falls back to the default
 * locale's country. The two sources can differ in letter case, which findCountryByIso ignores.
 */
fun getCountryCode(context: Context): String {
    val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    var countryCode = telephonyManager.networkCountryIso
    if (countryCode == "") {
        countryCode = Locale.getDefault().country
    }
    return countryCode
}

/**
 * Returns the first country whose iso matches regardless of case, or null when none does.
 */
fun findCountryByIso(
    context: Context,
    list: ArrayList<Country>
): Country? {
    val iso = getCountryCode(context)
    return list.firstOrNull { it.iso.equals(iso, ignoreCase = true) }
}

/**
 * Sends the keys URL and the key id to FetchKeyTask on KeySource's executor, then waits at most 5
 * seconds. The result is whatever the task has placed in the shared Ref by then. It starts as
 * null, so a timeout returns null instead of throwing.
 */
@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchKeyById(kid: String): String? {
    val host = "www." + KeySource.domain
    val url = URL(
        "https",
        host,
        "/.well-known/oauth/openid/keys/"
    )
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val result = Ref.ObjectRef<String?>()

    lock.lock()
    try {
        KeySource.getExecutor().execute(FetchKeyTask(url, result, kid, lock, condition))
        // The lock is held before the task starts, so its signal cannot arrive before the wait
        // begins.
        condition.await(5000L, TimeUnit.MILLISECONDS)
    } finally {
        // Unlocking in finally also runs when the wait is interrupted, and the
        // InterruptedException then propagates to the caller.
        lock.unlock()
    }
    return result.element
}

/**
 * Accepts a nullable collection, where null and empty both give false; getShortTagsText relies on
 * this for a possibly null list.
 */
fun Collection<*>?.isNotEmpty(): Boolean{
    return !(this == null || this.isEmpty())
}

fun String?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * A null number is invalid. Parsing uses no region, so only numbers with a leading "+" can pass.
 * Only NumberParseException is caught, unlike the catch-all in isPhoneInvalid.
 */
fun isInvalidPhoneNumber(phoneNumber: String?): Boolean {
    if (phoneNumber == null) return true
    val phoneUtil = PhoneNumberUtil.getInstance()
    var isValid = false
    try {
        isValid = phoneUtil.isValidNumber(phoneUtil.parse(phoneNumber, null))
    } catch (e: NumberParseException) {
    }
    return !isValid
}

/**
 * Only three categories map to labels. Any other category gives null, with 0 marking that no
 * resource was chosen.
 */
fun getCategoryLabel(
    context: Context,
    item: BasicItem
): String? {
    val category = CategoryType.fromString(item.information.itemCategory)
    val res = when (category) {
        CategoryType.SPRAY -> R.string.SPRAY
        CategoryType.INJECTION -> R.string.INJECTION
        CategoryType.PATCH -> R.string.PATCH
        else -> 0
    }
    return if (res != 0) {
        context.getString(res)
    } else null
}

/**
 * Only the first diet entry is looked at. An empty list, or an entry that is neither vegetarian
 * nor vegan, gives null.
 */
fun getDietLabel(
    context: Context,
    item: BasicItem
): String? {
    val dietList = item.information.dietCategories
    if (dietList.isEmpty()) return null

    val dietType = DietType.fromString(dietList[0])

    val res = when ( dietType ) {
        DietType.VEGETARIAN -> R.string.VEGETARIAN
        DietType.VEGAN -> R.string.VEGAN
        else -> 0
    }
    return if (res != 0) {
        context.getString(res)
    } else null
}

/**
 * Treats the arrays as parallel tables and returns the mapped entry at the first index whose
 * source equals value; a null value matches a null entry. Only indexes present in both arrays are
 * searched. Example: sources ["a", null] and mapped ["A", "N"] turn "a" into "A", null into "N"
 * and "b" into null.
 */
fun findMappedValue(
    sourceArray: Array<String?>,
    value: String?,
    sourceMapped: Array<String>
): String? {
    val size = Math.min(sourceArray.size, sourceMapped.size)
    var i = 0

    while (i < size) {
        val tag = sourceArray[i]
        if ((value == null && tag == null) || (value != null && value == tag)) {
            return sourceMapped[i]
        }
        i++
    }
    return null
}

fun View.isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Both accessibility and touch exploration must be on.
 */
fun isTouchExplorationOn(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

/**
 * No active network gives false, and so does an active network that is not connected.
 */
val Context.isNetworkConnected: Boolean
    get() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

/**
 * Adds to the current margin in place, so repeated calls accumulate; the params must be
 * MarginLayoutParams.
 */
fun View.addBottomMargin(value: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin += value
}

/**
 * Adds to the current margin in place, so repeated calls accumulate; the params must be
 * MarginLayoutParams.
 */
fun View.addTopMargin(value: Int) {
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.topMargin += value
}

/**
 * Records the current padding and hands it, with listener, to InsetsPaddingListener. An attached
 * view requests insets at once; a detached one gets an attach-state listener instead.
 */
fun View.applyWindowInsets(listener: ViewMapHolder){
    // Padding as it was before any insets were applied
    val initialPadding = j0_2()
    // Records start and end rather than left and right, so the values follow the layout direction.
    initialPadding.a = paddingStart
    initialPadding.b = paddingTop
    initialPadding.c = paddingEnd
    initialPadding.d = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this, InsetsPaddingListener(listener, initialPadding))
    if (isAttachedToWindow) ViewCompat.requestApplyInsets(this) else addOnAttachStateChangeListener(AttachStateListener(1))
}

/**
 * Maps integer mode codes to PorterDuff modes. Any unlisted code, such as 4, returns defaultMode,
 * which may be null.
 */
fun toPorterDuffMode(mode: Int, defaultMode: PorterDuff.Mode?): PorterDuff.Mode? {
    return when (mode) {
        3 -> PorterDuff.Mode.SRC_OVER
        5 -> PorterDuff.Mode.SRC_IN

        9 -> PorterDuff.Mode.SRC_ATOP

        14 -> PorterDuff.Mode.MULTIPLY
        15 -> PorterDuff.Mode.SCREEN
        16 -> PorterDuff.Mode.ADD
        else -> defaultMode
    }
}

/**
 * A null value, an empty value or one failing the platform email pattern counts as invalid.
 */
fun isInvalidEmail(value: String?) = value == null || TextUtils.isEmpty(value) || !Patterns.EMAIL_ADDRESS.matcher(value).matches()

/**
 * From M on, the status bar color and icon style are set. From P on, the navigation bar divider
 * takes the same color. Below M nothing changes.
 */
fun setStatusBarStyle(
    window: Window,
    activity: Activity,
    @ColorRes color: Int,
    useLightStatusBar: Boolean
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = window.decorView
        WindowInsetsControllerCompat(window, decorView)
            .isAppearanceLightStatusBars = useLightStatusBar
            window.statusBarColor = ColorResolver.getColor(activity, color)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.navigationBarDividerColor = ColorResolver.getColor(activity, color)
    }
}

/**
 * The lambda is cast to (Any?) -> Any? so it can be wrapped for TextWatcherAdapter. Each call adds
 * another watcher and leaves earlier ones in place.
 */
fun addOnTextChanged(editText: EditText, onChange: (text: String) -> Unit) {
    val watcher = TextWatcherAdapter(
        FunctionCallbackWrapper(
            1,
            onChange as (Any?) -> Any?
        )
    )
    editText.addTextChangedListener(watcher)
}

/**
 * Uses GONE for false, so a hidden view also gives up its layout space.
 */
fun setVisible(
    view: View,
    visible: Boolean
) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The three blocked states are never available, whatever their count; any other state needs a
 * positive itemsAvailable.
 */
fun isItemAvailable(basicItem: BasicItem) = when (basicItem.itemState) {
    ItemState.SOLD_OUT, ItemState.NO_ITEMS, ItemState.USER_BANNED -> false
    else -> basicItem.itemsAvailable > 0
}

/**
 * A negative index is reported first. A negative size throws IllegalArgumentException instead of
 * returning a message; otherwise the too-large message is built. Example: index 7, size 5 and desc
 * "end index" give "end index (7) must not be greater than size (5)".
 */
private fun indexErrorMessage(index: Int, size: Int, desc: String): String = when {
    (index < 0) -> StringFormat.format("%s (%s) must not be negative", desc, index)
    (size < 0) -> {
        val sizeDigits = size.toString().length

        // 15 is the length of "negative size: ", so the builder holds the whole message without
        // growing.
        val capacity = sizeDigits + 15

        val builder = StringBuilder(capacity)

        val prefixed = builder.append("negative size: ")

        val message = prefixed.append(size)

       throw  IllegalArgumentException(message.toString())
    }
    else -> StringFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
}

/**
 * Accepts 0 ≤ start ≤ end ≤ size. The message blames start first, then end, and only then the
 * order: start 2, end 1, size 5 gives "end index (1) must not be less than start index (2)".
 */
fun checkFromToIndex(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException(
        if (start < 0 || start > size) indexErrorMessage(
            start,
            size,
            "start index"
        ) else
            if (end < 0 || end > size) indexErrorMessage(
                end,
                size,
                "end index"
            ) else StringFormat.format(
                "end index (%s) must not be less than start index (%s)",
                end,
                start
            )
    )
}

/**
 * Valid indexes run from 0 to size - 1, so size 0 rejects every index. A negative size with a
 * non-negative index throws IllegalArgumentException instead.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(
            when {
                index < 0 -> {
                    StringFormat.format("%s (%s) must not be negative", "index", index)
                }
                size < 0 -> {
                    throw IllegalArgumentException("negative size: $size")
                }
                else -> {
                    StringFormat.format(
                        "%s (%s) must be less than size (%s)",
                        "index",
                        index,
                        size
                    )
                }
            }
        )
    }
}

/**
 * The keyboard is hidden first, while the focused view still exists. When launchMainOnDelete is
 * set and the activity is its task's root, the main screen is launched before finishing.
 */
fun finishActivity(activity: BaseActivity, keyboardHide: Boolean = false, launchMainOnDelete: Boolean = false) {
    if (keyboardHide) {
        hideKeyboard(activity)
    }
    if (launchMainOnDelete && activity.isTaskRoot) {
        MainActivityLauncher(activity).launch()
    }
    activity.finish()
}

/**
 * Needs a focused view for its window token, so with no focus it does nothing.
 */
fun hideKeyboard(activity: Activity) {
    if (activity.currentFocus != null) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }
}

/**
 * Always posts to the main looper, so even a call from the main thread runs the task later, not
 * inline.
 */
fun handleErrorOnMainThread(context: Context, throwable: Throwable) {
    Handler(Looper.getMainLooper()).post(ErrorHandlerTask(8, context, throwable))
}

/**
 * Ids must match exactly, letter case included; unlisted ids fall back to neutral.
 */
fun getTagBackgroundColor(tagId: String): Long {
    return when (tagId) {
        "SOLD_OUT" -> ColorTokens.muted
        "X_ITEMS_LEFT" -> ColorTokens.accent
        "X_ITEMS_SOLD" -> ColorTokens.accent
        "NEW" -> ColorTokens.highlight
        "NOTHING_TO_SAVE_TODAY" -> ColorTokens.muted
        "DYNAMIC_PRICE" -> ColorTokens.neutral
        "ENDING_SOON" -> ColorTokens.warning
        "CHECK_AGAIN_LATER" -> ColorTokens.muted
        "COLLECT_IN_X_DAYS" -> ColorTokens.muted
        else -> ColorTokens.neutral
    }
}

/**
 * Paired with getTagBackgroundColor, so unlisted ids get muted text on the neutral background.
 */
fun getTagTextColor(tagId: String): Long {
    return when (tagId) {
        "SOLD_OUT" -> ColorTokens.onMuted
        "X_ITEMS_LEFT" -> ColorTokens.neutral
        "X_ITEMS_SOLD" -> ColorTokens.neutral
        "NEW" -> ColorTokens.neutral
        "NOTHING_TO_SAVE_TODAY" -> ColorTokens.onMuted
        "DYNAMIC_PRICE" -> ColorTokens.accent
        "ENDING_SOON" -> ColorTokens.onWarning
        "CHECK_AGAIN_LATER" -> ColorTokens.onMuted
        "COLLECT_IN_X_DAYS" -> ColorTokens.neutral
        else -> ColorTokens.muted
    }
}

/**
 * Uses the nullable isNotEmpty defined here, so a null or empty list gives "". Otherwise the
 * list's own toString is embedded: short texts "A" and "B" give "[A, B]... ".
 */
fun getShortTagsText(tags: List<ItemTagInfo>?): String {
    val shortTexts = tags?.map { it.shortText }
    return if (shortTexts.isNotEmpty()) "$shortTexts... " else ""
}

/**
 * An empty store name hides its view, while the item view always stays visible and falls back to
 * quantity text when no name is given.
 */
fun setStoreAndItemName(
    context: Context,
    storeNameView: TextView,
    storeName: String?,
    itemNameView: TextView,
    itemName: String?,
    quantity: Int
) {
    if (storeName.isNullOrEmpty()) {
        storeNameView.visibility = View.GONE
    } else {
        storeNameView.text = storeName
        storeNameView.visibility = View.VISIBLE
    }
    if (itemName.isNullOrEmpty()) {
        // The plural form is chosen by quantity, so 1 and 3 can give different wording.
        itemNameView.text = context.resources.getQuantityText(2131886091, quantity)
        itemNameView.visibility = View.VISIBLE
    } else {
        itemNameView.text = itemName
        itemNameView.visibility = View.VISIBLE
    }
}

/** Function form of [isNetworkConnected]. */
@JvmName("checkNetworkConnected")
fun Context.isNetworkConnected(): Boolean = isNetworkConnected

/** Function form of [isNetworkConnected] taking the context as its argument. */
@JvmName("checkNetworkConnectedOf")
fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected
