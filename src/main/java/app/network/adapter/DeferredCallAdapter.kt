package app.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class DeferredCallAdapter(
    private val kind: Int,
    private val responseType: Type
) : CallAdapter<Any?, Any> {

    override fun responseType(): Type {
        return when (kind) {
            // Kind 0 holds the wrapping result type; the body type is its first argument
            0 -> (responseType as ParameterizedType).actualTypeArguments[0].let { if (it is WildcardType) it.upperBounds[0] else it }
            else -> responseType
        }
    }

    /**
     * Kind 0 wraps the call; every other kind enqueues it at once and returns the deferred holder.
     */
    override fun adapt(call: Call<Any?>): Any {
        return when (kind) {
            0 -> CallDelegate(call)
            else -> adaptDeferred(call)
        }
    }

    fun adaptDeferred(call: Call<Any?>): CompletableFuture<Any?> {
        return when (kind) {
            // Kind 1 completes with the body, any other kind with the whole response.
            1 -> CompletableFuture<Any?>().also { deferred ->
                call.enqueue(FutureCallback(0, deferred))
            }
            else -> CompletableFuture<Any?>().also { deferred ->
                call.enqueue(FutureCallback(1, deferred))
            }
        }
    }
}

/**
 * Completes [future] from a call: [mode] 0 with the body of a successful response (a failed one
 * completes exceptionally with an HttpException), 1 with the response itself.
 */
private class FutureCallback(private val mode: Int, private val future: CompletableFuture<Any?>) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (mode == 1) {
            future.complete(response)
        } else if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
