/*
 * Coroutine frame for ViewFinder.awaitLifecycle: when resumed, it records the delivered value,
 * sets the sign bit of label and calls awaitLifecycle again with itself as the continuation.
 */
package app.ui2

import androidx.lifecycle.v_2
import app.color.ViewFinder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.L_2

class ResumeContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0
    var ref: L_2? = null
    var owner: v_2? = null

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return ViewFinder.awaitLifecycle(null, this)
    }
}
