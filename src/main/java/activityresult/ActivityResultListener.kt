package activityresult

import androidx.activity.result.ActivityResultCallback as AndroidxResultCallback

/**
 * Receives the result of a request registered with the web screens' untyped contracts.
 */
fun interface ActivityResultListener : AndroidxResultCallback<Any?> {

    fun onResult(result: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
