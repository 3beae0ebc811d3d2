/*
 * Top-level helpers shared across the app: a bounded thread pool, raw byte-range comparison and
 * bounds checks, view-model and fragment lookups, share-dialog result handling, image staging
 * requests, hex formatting and a lazily found loader class loader. The share path is the longest:
 * handleActivityResult claims the pending AppCall, removes its temporary attachment file, turns
 * the returned intent into cancel, error or success, then logs through logShareResult and notifies
 * the fragment's callback. getInstance and dynamiteClassLoader each build an object once and keep
 * it in the top-level fields at the end of the file. The class loader getter reuses the thread
 * stored in loaderThread, and it retries on a later call while cachedClassLoader is still null.
 */
package platform

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import androidx.core.app.g_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.c0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.q0_2
import androidx.lifecycle.viewmodel.CreationExtras

import app.ui.wrapper.ViewCallbackWrapper
import app.ui.order.EventLogger

import com.facebook.AccessToken
import app.context.AppContextHolder
import core.DemographicsResetCoroutine
import core.FileParcelable
import core.StagingResourceRequest

import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException

import protocol.AppCall
import ui.MainViewModel
import app.dialogs.OrderTracker
import protocol.PlatformProtocol
import app.home.TrackingEventSink

import app.crash.CrashGuard

import cache.BackgroundCache
import cache.DecorViewInsetsHolder

import collections.CollectionUtils2
import collections.HexFormatter

import threading.NamedThreadFactory

import defaults.DefaultValueSource

import hex.HexDigits

import listener.CarouselTouchListener

import profile.ProfileRequest

import app.browse.BrowseFragment

import adapter.CarouselAdapter
import app.discover.rows.CarouselEntry
import adapter.FavoritesAdapter

import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.reflect.KClass

object ViewModelLazyFactory {

    @JvmStatic
    fun createExecutor(singleThread: Boolean): ExecutorService = Executors.newFixedThreadPool(
        kotlin.math.max(2, kotlin.math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        NamedThreadFactory(singleThread),
    )
}

/**
 * Compares byteCount bytes of a, starting at aOffset, with b, starting at bOffset, and returns
 * false at the first mismatch. A byteCount of 0 returns true. The indexes are not checked here, so
 * a range past either array's end throws ArrayIndexOutOfBoundsException from the array access.
 */
fun regionMatches(aOffset: Int, a: ByteArray, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[aOffset + i] != b[bOffset + i]) return false
    }
    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount makes the result negative if either value is negative, so one
    // comparison covers both. Using size - offset avoids overflowing offset + byteCount. For
    // example, size=10, offset=4, byteCount=7 throws because 6 < 7, while byteCount=6 passes.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: (() -> ViewModelProvider.Factory)?,
): q0_2<VM> {
    // The lazy is built with factoryProducer before extrasProducer, which is not the order this
    // function takes them in.
    return q0_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
}

fun View.findFragment2(): Fragment {
    // Throws instead of returning null when no fragment is found for this view, so callers can use
    // the result directly.
    return c0_2.H(this) ?: throw IllegalStateException("View $this does not have a Fragment set")
}

fun collectAttachmentIds(content: CarouselEntry?, appCallId: UUID): ArrayList<Any?>? {
    val items = content?.items

    // Returns null, not an empty list, when content or its items are null. An empty item list
    // gives an empty id list.
    if (items == null) return null

    val attachments = ArrayList<MainViewModel>()
    for (item in items) {
        var bitmap: Bitmap? = null
        var url: Uri? = null
        // CarouselAdapter items may supply both a bitmap and a uri. FavoritesAdapter items supply
        // only a uri. Items of any other type produce no attachment.
        if (item is CarouselAdapter) {
            bitmap = item.bitmap
            url = item.uri
        } else if (item is FavoritesAdapter) {
            url = item.uri
            bitmap = null
        }
        // A bitmap takes precedence over a uri when both are present. Items with neither are
        // skipped, so the result can be shorter than the item list.
        val attachment = if (bitmap != null) {
            TrackingEventSink.createBitmapAttachment(appCallId, bitmap)
        } else if (url != null) {
            TrackingEventSink.createUriAttachment(appCallId, url)
        } else {
            null
        }
        if (attachment != null) {
            attachments.add(attachment)
        }
    }

    // Store the IDs of the created attachments
    val attachmentIds = ArrayList<Any?>(CollectionUtils2.boundedSize(attachments, 10))
    for (attachment in attachments) {
        attachmentIds.add(attachment.attachmentId)
    }

    // Runs only after every id has been copied out, and it receives the whole batch at once.
    TrackingEventSink.cleanupAttachments(attachments)
    return attachmentIds
}

fun getFileExtension(uri: Uri?): String? {
    if (uri == null) return null
    val uriString = uri.toString()
    val index = uriString.lastIndexOf('.')
    return if (index != -1) {
        uriString.substring(index)
    } else {
        null
    }
}

fun handleActivityResult(
    requestCode: Int,
    data: Intent?,
    shareFragment: BrowseFragment,
): Boolean {
    // Look for an activity call id in the completion result
    val callId = PlatformProtocol.getCallId(data)
    var appCall: AppCall? = null
    if (callId != null) {
        // The call must match both the call id from the intent and the request code. Only then is
        // it cleared as pending, so a second delivery of the same result finds no call and returns
        // false.
        synchronized(AppCall.lock) {
            // Every CrashGuard-wrapped read falls back to a neutral value: null for the call, 0
            // for its request code. A disabled or throwing component therefore just makes the
            // result unclaimed.
            val currentCall = if (CrashGuard.isDisabled(AppCall::class.java)) {
                null
            } else {
                try {
                    AppCall.current
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(AppCall::class.java, e)
                    null
                }
            }
            if (currentCall != null && currentCall.callId == callId) {
                val callRequestCode = if (CrashGuard.isDisabled(currentCall)) {
                    0
                } else {
                    try {
                        currentCall.requestCode
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(currentCall, e)
                        0
                    }
                }
                if (callRequestCode == requestCode) {
                    AppCall.lock.setPendingCall(null)
                    appCall = currentCall
                }
            }
        }
    }

    // If this isn't one of our calls, we can't process it
    val call = appCall
    if (call == null) {
        return false
    }

    // Cleanup any temporary files from this call
    val attachment = TrackingEventSink.getAttachmentFile(call.callId, false)
    // The call's temporary attachment file is deleted whether the result below turns out to be
    // success, cancel or error.
    if (attachment != null) {
        CarouselTouchListener.deleteFile(attachment)
    }

    // Determine if there was an error result
    val exception = if (data != null) {
        var errorBundle: Bundle? = null
        if (!CrashGuard.isDisabled(PlatformProtocol::class.java)) {
            try {
                var hasError = false
                if (!CrashGuard.isDisabled(PlatformProtocol::class.java)) {
                    try {
                        val results = PlatformProtocol.getResultBundle(data)
                        // When the intent has no result bundle, the error test falls back to the
                        // ERROR_TYPE extra on the intent itself.
                        hasError = results?.containsKey("error")
                            ?: data.hasExtra("com.facebook.platform.status.ERROR_TYPE")
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PlatformProtocol::class.java, e)
                    }
                }
                if (hasError) {
                    val results: Bundle? = PlatformProtocol.getResultBundle(data)
                    // The error details come from the nested "error" bundle when a result bundle
                    // exists, otherwise from all of the intent's extras.
                    errorBundle = if (results != null) results.getBundle("error") else data.extras
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(PlatformProtocol::class.java, e)
            }
        }
        // Called even when errorBundle stayed null. The code treats a null return as no error.
        PlatformProtocol.createExceptionFromBundle(errorBundle)
    } else {
        null
    }

    // Process the response
    var contentExtras: Bundle? = null
    val callback = shareFragment.callback
    if (exception != null) {
        // Cancellation and errors both end handling here and return true. Neither reaches the
        // success parsing below.
        if (exception is FacebookOperationCanceledException) {
            logShareResult("cancelled", null)
            if (callback != null) {
                (callback as ViewCallbackWrapper).runTask()
            }
        } else {
            logShareResult("error", exception.message)
            if (callback != null) {
                (callback as ViewCallbackWrapper).onError(exception)
            }
        }
        return true
    }
    if (data != null && !CrashGuard.isDisabled(PlatformProtocol::class.java)) {
        try {
            val version = PlatformProtocol.getProtocolVersion(data)
            contentExtras = data.extras
            // Newer protocol versions nest the results under RESULT_ARGS. Older ones leave them
            // directly in the extras.
            if (PlatformProtocol.hasResultArgs(version) && contentExtras != null) {
                contentExtras = contentExtras.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(PlatformProtocol::class.java, e)
            contentExtras = null
        }
    }
    if (contentExtras != null) {
        val completionGesture = if (contentExtras.containsKey("completionGesture")) {
            contentExtras.getString("completionGesture")
        } else {
            contentExtras.getString("com.facebook.platform.extra.COMPLETION_GESTURE")
        }
        // A missing gesture or "post", in any case, counts as success. "cancel" counts as
        // cancellation, and any other value is reported as UnknownError.
        if (completionGesture != null && !("post".equals(completionGesture, ignoreCase = true))) {
            if ("cancel".equals(completionGesture, ignoreCase = true)) {
                logShareResult("cancelled", null)
                if (callback != null) {
                    (callback as ViewCallbackWrapper).runTask()
                }
            } else {
                // Assume unknown failure
                val errorToThrow: FacebookException = FacebookException("UnknownError")
                logShareResult("error", errorToThrow.message)
                if (callback != null) {
                    (callback as ViewCallbackWrapper).onError(errorToThrow)
                }
            }
        } else {
            // The post id is looked up under "postId", then the POST_ID extra, then "post_id". It
            // may still be null, and it is passed on as is.
            val postId = if (contentExtras.containsKey("postId")) {
                contentExtras.getString("postId")
            } else if (contentExtras.containsKey("com.facebook.platform.extra.POST_ID")) {
                contentExtras.getString("com.facebook.platform.extra.POST_ID")
            } else {
                contentExtras.getString("post_id")
            }
            val context = AppContextHolder.getContext()
            val logger: EventLogger = EventLogger(context)
            val parameters: Bundle = Bundle()
            parameters.putString("fb_share_dialog_outcome", "succeeded")
            logger.logEvent(parameters, "fb_share_dialog_result")
            if (callback != null) {
                (callback as ViewCallbackWrapper).requestProfile(ProfileRequest(postId))
            }
        }
    }
    // Returns true whenever a matching call was found, even when no extras were available and no
    // callback was invoked.
    return true
}

/**
 * Logs one "fb_share_dialog_result" event whose outcome is the given result. error_message is
 * added only when a message exists.
 */
fun logShareResult(result: String, errorMessage: String?) {
    val context = AppContextHolder.getContext()
    val logger: EventLogger = EventLogger(context)
    val parameters = Bundle()
    parameters.putString("fb_share_dialog_outcome", result)
    if (errorMessage != null) {
        parameters.putString("error_message", errorMessage)
    }
    logger.logEvent(parameters, "fb_share_dialog_result")
}

fun getInstance(context: Context): DecorViewInsetsHolder {
    // The cached instance is built from the application context, so it does not keep the caller's
    // context alive.
    val appContext = context.applicationContext
    // Double-checked locking: the first check reads the volatile field without a lock, and the
    // second repeats it under the class lock so that only one instance is created.
    return singletonCache ?: synchronized(DecorViewInsetsHolder::class.java) {
        singletonCache ?: DecorViewInsetsHolder(g_2(appContext, 5), 0).also { singletonCache = it }
    }
}

@Throws(FileNotFoundException::class)
fun newStagingResourceRequest(
    accessToken: AccessToken?,
    imageUri: Uri,
    callback: OrderTracker?,
): StagingResourceRequest {
    val imageUriPath = imageUri.path
    val imageFile: FileParcelable
    val imageParam: Bundle

    // Scheme matching ignores case. A file uri also needs a non-null path. Opening the descriptor
    // throws FileNotFoundException when the file cannot be opened read-only.
    if ("file".equals(imageUri.scheme, ignoreCase = true) && imageUriPath != null) {
        val descriptor = ParcelFileDescriptor.open(
            File(imageUriPath), ParcelFileDescriptor.MODE_READ_ONLY,
        )
        imageFile = FileParcelable(descriptor)
        imageParam = Bundle(1).apply { putParcelable("file", imageFile) }
    } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
        imageFile = FileParcelable(imageUri)
        imageParam = Bundle(1).apply { putParcelable("file", imageFile) }
    } else {
        // Any uri other than a file uri with a path or a content uri is rejected here, before a
        // request is built.
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }

    // Builds a POST to "me/staging_resources" with the image under the "file" parameter.
    return StagingResourceRequest(
        accessToken,
        "me/staging_resources",
        imageParam,
        DemographicsResetCoroutine.POST,
        callback,
    )
}

// -1234567890 marks a value that was not given, so the default is used instead
inline fun DefaultValueSource.resolveDefault(currentValue: Int): Int {
    return if (currentValue == -1234567890) default else currentValue
}

fun Context.getResourceIdFromAttr(attr: Int): Int {
    // The attribute is resolved against the Animation_Activity style. A value of -1 means it did
    // not resolve to a resource id.
    val attrs = obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resId = attrs.getResourceId(0, -1)
    // The TypedArray must be recycled after reading, and the id is read before that happens.
    attrs.recycle()
    return resId
}

fun Int.toHexString(): String {
    // Zero is handled first because stripping the leading '0' digits would leave an empty string.
    if (this == 0) {
        return "0"
    }

    val zeroChar = '0'.code
    val map = HexDigits.digits

    // Each entry is one nibble, most significant first. The mask keeps an index in 0..15 even when
    // shr carries the sign of a negative value.
    val buffer = charArrayOf(
        map[this shr 28 and 0xf], map[this shr 24 and 0xf],
        map[this shr 20 and 0xf], map[this shr 16 and 0xf],
        map[this shr 12 and 0xf], map[this shr 8 and 0xf],
        map[this shr 4 and 0xf], map[this and 0xf],
    )

    // Counts the leading '0' characters to strip. For 26 the nibbles are 0,0,0,0,0,0,1,10, so six
    // are skipped and two characters remain. Negative values have a non-zero top nibble and keep
    // all eight.
    var numPrecedingZeroes = 0
    while (numPrecedingZeroes < buffer.size) {
        if (buffer[numPrecedingZeroes].code != zeroChar) {
            break
        } else {
            ++numPrecedingZeroes
        }
    }

    HexFormatter.checkRangeIndexes(numPrecedingZeroes, buffer.size, buffer.size)
    return String(buffer, numPrecedingZeroes, buffer.size - numPrecedingZeroes)
}

// Finds or starts the "GmsDynamite" loader thread and caches its context class loader
@get:Synchronized
val dynamiteClassLoader: ClassLoader?
    get() {
        // Lookup is attempted only while nothing is cached. A null result is stored as null, so
        // the next call searches again.
        if (cachedClassLoader == null) {
            var thread = loaderThread
            var loader: ClassLoader? = null
            // A thread found earlier is reused, and the thread-group search runs only when none is
            // stored.
            if (thread == null) {
                val mainGroup = Looper.getMainLooper().thread.threadGroup
                thread = if (mainGroup == null) {
                    null
                } else {
                    // The search and the possible thread start run under a single shared class
                    // lock, so concurrent callers do not each start their own loader thread.
                    synchronized(Void::class.java) {
                        var found: Thread? = null
                        try {
                            val groupCount = mainGroup.activeGroupCount()
                            val groups = arrayOfNulls<ThreadGroup>(groupCount)
                            mainGroup.enumerate(groups)
                            var group: ThreadGroup? = null
                            for (i in 0 until groupCount) {
                                val candidate = groups[i]!!
                                if ("dynamiteLoader" == candidate.name) {
                                    group = candidate
                                    break
                                }
                            }
                            // The "dynamiteLoader" group is created under the main thread's group
                            // when it does not exist yet.
                            if (group == null) {
                                group = ThreadGroup(mainGroup, "dynamiteLoader")
                            }
                            val threadCount = group.activeCount()
                            val threads = arrayOfNulls<Thread>(threadCount)
                            group.enumerate(threads)
                            for (i in 0 until threadCount) {
                                val candidate = threads[i]!!
                                if ("GmsDynamite" == candidate.name) {
                                    found = candidate
                                    break
                                }
                            }
                            // When no "GmsDynamite" thread is running, a new DynamiteLoaderThread
                            // is started in that group. Its context class loader is set to null
                            // first.
                            if (found == null) {
                                val started = DynamiteLoaderThread(group)
                                found = started
                                started.setContextClassLoader(null)
                                started.start()
                            }
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                        }
                        found
                    }
                }
                // Stored even when it is null, so a failed search is repeated on the next call.
                loaderThread = thread
            }
            if (thread != null) {
                synchronized(thread) {
                    try {
                        loader = thread.getContextClassLoader()
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                    }
                }
            }
            cachedClassLoader = loader
        }
        return cachedClassLoader
    }

@Volatile
var dataCache: BackgroundCache? = null

/**
 * Volatile because getInstance reads it outside the lock during the first check.
 */
@Volatile
var singletonCache: DecorViewInsetsHolder? = null

/**
 * Read and written only inside the synchronized dynamiteClassLoader getter.
 */
var cachedClassLoader: ClassLoader? = null

/**
 * Holds the loader thread found or started by dynamiteClassLoader. It is also set only inside that
 * getter.
 */
var loaderThread: Thread? = null
