package app.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import sd.E_2
import sd.f0_2
import sd.k_2
import sd.m_2
import sd.n_2

class DeferredCallAdapter(
    private val kind: Int,
    private val responseType: Type
) : k_2 {

    override fun b(): Type {
        return when (kind) {
            // Kind 0 holds the wrapping result type; the body type is its first argument
            0 -> f0_2.d(0, responseType as ParameterizedType)
            else -> responseType
        }
    }

    /**
     * Kind 0 wraps the call; every other kind enqueues it at once and returns the deferred holder.
     */
    override fun a(call: E_2): Any {
        return when (kind) {
            0 -> CallDelegate(call)
            else -> adaptDeferred(call)
        }
    }

    fun adaptDeferred(call: E_2): n_2 {
        return when (kind) {
            // Kind 1 registers its callback with mode 0, any other kind with mode 1.
            1 -> n_2(call).also { deferred ->
                call.x(m_2(0, this, deferred))
            }
            else -> n_2(call).also { deferred ->
                call.x(m_2(1, this, deferred))
            }
        }
    }
}
