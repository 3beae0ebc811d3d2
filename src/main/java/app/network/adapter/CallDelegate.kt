/*
 * Wraps a Retrofit Call<T> so callers get a Call<Result<T>>. Request, cancel, timeout and state
 * queries go straight to the wrapped call. enqueue passes a CallbackWrapper, which turns every
 * outcome into a Result.
 */
package app.network.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallDelegate<T>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun request(): Request {
        return delegate.request()
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun timeout(): Timeout = delegate.timeout()

    override fun cancel() {
        delegate.cancel()
    }

    override fun clone(): Call<Result<T>> {
        // The copy wraps a clone of the inner call, so it can be enqueued on its own.
        return CallDelegate(delegate.clone())
    }

    override fun execute(): Response<Result<T>> {
        // No request is sent; a successful Response carrying a failed Result comes back instead.
        val error = Result.failure<T>(RuntimeException("We don't use synchronous calls"))
        return Response.success(error)
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(CallbackWrapper(callback, this))
    }
}
