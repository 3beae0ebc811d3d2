package app.network.adapter

import app.util.mapError
import ad.F_2
import ad.G_2
import ad.H_2
import ad.K_2
import com.google.android.gms.internal.measurement.L0_2
import ic.m_2
import ic.o_2
import retrofit2.HttpException
import sd.W_2
import sd.i_2
import sd.l_2

class CallbackWrapper(
    private val callback: l_2,
    private val delegateCall: CallDelegate
) : l_2 {

    override fun a(call: i_2, t: Throwable) {
        // Failures are passed through mapError and delivered as an error result instead of
        // reaching the caller as an exception.
        val result = m_2<Nothing>(o_2.a(mapError(t)))
        callback.b(delegateCall, W_2.a(result))
    }

    override fun b(call: i_2, response: W_2) {
        // A successful response with a null body is still reported as an error, wrapped in an
        // HttpException.
        if (response.a.p) {
            val body = response.b
            if (body != null) {
                val result = m_2(body)
                val code = response.a.d
                // Throws for a code outside 200 to 299, before the rewrapped success is built.
                if (code < 200 || code >= 300) {
                    throw IllegalArgumentException(L0_2.h("code < 200 or >= 300: ", code))
                }
                // Builds a synthetic raw response carrying only the status code
                val rawBuilder = K_2()
                rawBuilder.c(code)
                rawBuilder.e("Response.success()")
                rawBuilder.f(F_2.HTTP_1_1)
                val urlBuilder = G_2()
                // The URL is a fixed placeholder; only the status code of the rewrapped response
                // carries real data.
                urlBuilder.k("http://localhost/")
                rawBuilder.g(H_2(urlBuilder))
                callback.b(delegateCall, W_2.b(result, rawBuilder.b()))
            } else {
                val exception = HttpException(response)
                val error = m_2<Nothing>(o_2.a(exception))
                callback.b(delegateCall, W_2.a(error))
            }
        } else {
            // Unlike the null-body case, non-success responses are passed through mapError.
            val exception = HttpException(response)
            val error = m_2<Nothing>(o_2.a(mapError(exception)))
            callback.b(delegateCall, W_2.a(error))
        }
    }
}
