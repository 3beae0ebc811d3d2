/*
 * Builds checkout and payment fragments, each with a fresh Bundle of string-keyed arguments that
 * the fragment reads back, and also carries callbacks for the interfaces h_2 and b_2. Most
 * factories share one pattern: create the fragment, put the item, entry source and return URL, add
 * one flag that selects the case, and attach the Bundle before returning. d() updates counters
 * held in g_2 under the g_2.a lock, so it shares that state with any other code using that lock.
 * getInstance keeps a process-wide registry keyed by name under g4.a_2.c, while openConnection and
 * isValidDeviceId stand alone.
 */
package app.ui2

import C3.m_2
import O3.g_2
import O3.h_2
import U3.b_2
import app.checkout.ui.CheckoutFragment
import app.checkout.ui.LegacyPaymentFragmentTags
import app.checkout.ui.OrderActionCallback
import app.checkout.ui.PaymentOptionsFragment
import app.model.id.ItemId
import android.os.Bundle
import android.os.SystemClock
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import j4.c_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object PaymentSheetFactory : h_2, b_2 {
    var cache: m_2? = null
    override fun a(d: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun b(): com.airbnb.lottie.value.Keyframe<*> {
        throw IllegalStateException("not implemented")
    }

    override fun c(d: Float): Boolean {
        return false
    }

    // The file count is re-read at most every 30 calls or every 30 seconds.
    override fun d(): Boolean = synchronized(g_2.a) {
        // c is tested before it is incremented, so starting from 0 the refresh runs on the 31st
        // call; the time test triggers it sooner once 30000 ms of uptime pass since the last
        // refresh.
        if (g_2.c++ >= 30 || SystemClock.uptimeMillis() > g_2.d + 30000) {
            g_2.c = 0
            g_2.d = SystemClock.uptimeMillis()
            // The cached answer is true when list() yields fewer than 800 entries; a null list
            // counts as zero entries, so it is also true.
            g_2.e = (g_2.b.list() ?: emptyArray()).size < 800
        }
        // Between refreshes the previous answer is returned unchanged.
        g_2.e
    }

    override val isEmpty: Boolean
        get() = true

    override fun e(): Float {
        return 1f
    }

    override fun f(): Float {
        return 0f
    }

    override fun g(d: coil.size.Size): Boolean {
        val width = d.width
        val height = d.height
        // Either dimension that is a pixel size of 100 or less makes this false, e.g. 100×500 is
        // false and 101×101 is true. Undefined dimensions never cause false.
        return (!(width is coil.size.Dimension.Pixels && width.px <= 100) && !(height is coil.size.Dimension.Pixels && height.px <= 100))
    }


    /**
     * isCancelable is false, so the sheet cannot be dismissed by back press or an outside touch;
     * fillerType may be null and is stored as null.
     */
    fun newReturnSheet(
        item: BasicItem, enterFrom: String?,
        returnurl: String, fillerType: String?
    ): LegacyPaymentFragmentTags {
        val fragment = LegacyPaymentFragmentTags()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        args.putString("fillerType", fillerType)
        fragment.arguments = args
        return fragment
    }

    fun newCancelSheet(
        item: BasicItem, enterFrom: String?,
        returnurl: String, showDialog: Boolean
    ): LegacyPaymentFragmentTags {
        val fragment = LegacyPaymentFragmentTags()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        // should_cancel is fixed to true here; only show_dialog comes from the caller.
        args.putBoolean("should_cancel", true)
        args.putBoolean("show_dialog", showDialog)
        fragment.arguments = args
        return fragment
    }

    fun newAbortedSheet(
        item: BasicItem,
        enterFrom: String?,
        returnurl: String
    ): LegacyPaymentFragmentTags {
        val fragment = LegacyPaymentFragmentTags()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        // user_aborted marks this case, and unlike the return variant no fillerType is put.
        args.putBoolean("user_aborted", true)
        fragment.arguments = args
        return fragment
    }

    fun newNoProviderSheet(
        item: BasicItem,
        enterFrom: String?,
        returnurl: String
    ): LegacyPaymentFragmentTags {
        val fragment = LegacyPaymentFragmentTags()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        // no_provider_installed is the only key that separates these arguments from
        // newAbortedSheet's.
        args.putBoolean("no_provider_installed", true)
        fragment.arguments = args
        return fragment
    }

    fun newReturnDialog(
        item: BasicItem, enterFrom: String?, returnurl: String,
        fillerType: String?
    ): PaymentOptionsFragment {
        // Same argument keys as newReturnSheet, but hosted in PaymentOptionsFragment instead of
        // LegacyPaymentFragmentTags.
        val fragment = PaymentOptionsFragment()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        args.putString("fillerType", fillerType)
        fragment.arguments = args
        return fragment
    }

    fun newCancelDialog(
        item: BasicItem, enterFrom: String?,
        returnurl: String, showDialog: Boolean
    ): PaymentOptionsFragment {
        val fragment = PaymentOptionsFragment()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        args.putBoolean("should_cancel", true)
        args.putBoolean("show_dialog", showDialog)
        fragment.arguments = args
        return fragment
    }

    fun newAbortedDialog(item: BasicItem, enterFrom: String?): PaymentOptionsFragment {
        val fragment = PaymentOptionsFragment()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        // The return URL is fixed here rather than passed in, so callers of the aborted dialog
        // cannot choose it.
        args.putString("return_url", "adyencheckout://com.app.tgtg.itemview")
        args.putBoolean("user_aborted", true)
        fragment.arguments = args
        return fragment
    }

    fun newNoProviderDialog(
        item: BasicItem,
        enterFrom: String?,
        returnurl: String
    ): PaymentOptionsFragment {
        val fragment = PaymentOptionsFragment()
        fragment.isCancelable = false
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        args.putBoolean("no_provider_installed", true)
        fragment.arguments = args
        return fragment
    }

    /** The payment sheet for buying [itemInfo] from the flash sale page ([modelConvert] is not needed to build it). */
    fun createPaymentSheet(itemInfo: BasicItem, source: String?, returnUrl: String, fillerType: String?, modelConvert: app.model.ModelConverters): PaymentOptionsFragment =
        payment.CheckoutDialog.forItem(itemInfo, source, returnUrl, fillerType) {}

    /** The legacy checkout for buying [itemInfo] from the flash sale page. */
    fun createLegacyCheckoutSheet(itemInfo: BasicItem, source: String?, returnUrl: String, fillerType: String?) =
        payment.LegacyCheckoutDialog.forItem(itemInfo, source, returnUrl, fillerType)

    /**
     * This factory alone takes cancelability from the caller, defaulting to false; onCloseCheckout
     * is set on the fragment object rather than in the Bundle, so it does not travel with the
     * arguments.
     */
    fun newCheckoutDialog(
        item: BasicItem,
        enterFrom: String?,
        returnurl: String,
        fillerType: String? = null,
        cancelable: Boolean = false,
        onCloseCheckout: OrderActionCallback
    ): PaymentOptionsFragment {
        val fragment = PaymentOptionsFragment()
        fragment.resultListener = onCloseCheckout
        fragment.isCancelable = cancelable
        val args = Bundle()
        args.putParcelable("item", item)
        args.putString("enter_from", enterFrom)
        args.putString("return_url", returnurl)
        args.putString("fillerType", fillerType)
        fragment.arguments = args
        return fragment
    }

    /**
     * Keys here are camelCase, unlike the snake_case keys above, so the reading fragment must use
     * these exact names; resumePaymentFlow is always true and itemId is wrapped in ItemId to be
     * stored as a Parcelable. isCancelable is not set, leaving the fragment's default.
     */
    fun newPaymentMethodSheet(
        selectedPaymentMethod: PaymentMethods,
        returnUrl: String,
        isDonation: Boolean,
        itemId: String,
        hasBeenRedirected: Boolean
    ): CheckoutFragment {
        val fragment = CheckoutFragment()
        val args = Bundle()
        args.putParcelable("selectedPaymentMethod", selectedPaymentMethod)
        args.putBoolean("resumePaymentFlow", true)
        args.putBoolean("isDonation", isDonation)
        args.putString("returnUrl", returnUrl)
        args.putParcelable("itemId", ItemId(itemId))
        args.putBoolean("hasBeenRedirected", hasBeenRedirected)
        fragment.arguments = args
        return fragment
    }

    @Throws(IOException::class)
    fun openConnection(url: String?): com.airbnb.lottie.network.DefaultLottieFetchResult {
        // A null or malformed url makes URL throw MalformedURLException, an IOException, as
        // declared; connect() does network I/O before the result object is built, so this must not
        // run on Android's main thread.
        return com.airbnb.lottie.network.DefaultLottieFetchResult((URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            connect()
        })
    }

    fun getInstance(instanceName: String): g4.a_2 {
        // Holding g4.a_2.c across lookup and insert means concurrent first calls for one name
        // still create a single instance; for example, two calls with "main" return the same
        // object.
        return synchronized(g4.a_2.c) {
            val instances: LinkedHashMap<String, g4.a_2> = g4.a_2.d
            var existing: Any? = instances[instanceName]
            if (existing == null) {
                existing = g4.a_2()
                instances[instanceName] = existing
            }
            existing as g4.a_2
        }
    }

    fun isValidDeviceId(deviceId: String): Boolean {
        // An empty id, or one contained in c_2.c, is rejected; any other string is accepted.
        return !(deviceId.length == 0 || c_2.c.contains(deviceId))
    }

}
