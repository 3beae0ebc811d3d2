/*
 * Turns a Callback<T> into one that gives a Result<T>. Every outcome reaches the wrapped callback
 * through onResponse, inside Response.success, so errors travel inside the Result. Transport
 * failures and non-2xx responses go through mapError. A successful response with no body becomes a
 * plain HttpException.
 */
package app.network.adapter

import app.util.mapError
import okhttp3.Protocol
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class CallbackWrapper<T>(
    private val callback: Callback<Result<T>>,
    private val delegateCall: CallDelegate<T>
) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        val result = Result.failure<T>(mapError(t))
        callback.onResponse(delegateCall, Response.success(result))
    }

    /**
     * The CallDelegate, not the inner call, is passed on to the wrapped callback, so callers only
     * see the call they enqueued.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val result = Result.success(body)
                val code = response.code()
                // Response.success with a raw response needs that raw response to be 2xx.
                // isSuccessful already ensures this, so the throw cannot happen here.
                if (code < 200 || code >= 300) {
                    throw IllegalArgumentException("code < 200 or >= 300: " + code)
                }
                // Builds a synthetic raw response carrying only the status code
                val rawBuilder = okhttp3.Response.Builder()
                rawBuilder.code(code)
                rawBuilder.message("Response.success()")
                rawBuilder.protocol(Protocol.HTTP_1_1)
                val urlBuilder = Request.Builder()
                // okhttp3.Response.Builder.build() needs a request, protocol and message besides
                // the code, so each is set before building.
                urlBuilder.url("http://localhost/")
                rawBuilder.request(urlBuilder.build())
                callback.onResponse(delegateCall, Response.success(result, rawBuilder.build()))
            } else {
                // A 2xx response with a null body, such as a 204, fails with an HttpException that
                // is not passed through mapError.
                val exception = HttpException(response)
                val error = Result.failure<T>(exception)
                callback.onResponse(delegateCall, Response.success(error))
            }
        } else {
            val exception = HttpException(response)
            val error = Result.failure<T>(mapError(exception))
            callback.onResponse(delegateCall, Response.success(error))
        }
    }
}
