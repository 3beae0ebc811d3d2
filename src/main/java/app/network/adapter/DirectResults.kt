package app.network.adapter

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * [service] (a Retrofit service whose suspend calls answer `Result`, through [CallDelegate]) with
 * the answer of a call that did not suspend handed back as Kotlin code hands it: the Result's inner
 * value, which the Kotlin caller boxes. Retrofit hands back the boxed Result itself, which the
 * caller would box a second time (a `Result` inside the `Result`) when the server answered before
 * the calling coroutine had suspended.
 */
@Suppress("UNCHECKED_CAST")
fun <T> directResults(service: T, type: Class<T>): T {
    val unbox = Result::class.java.getMethod("unbox-impl")
    val handler = InvocationHandler { _, method, args ->
        val answer = try {
            method.invoke(service, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        if (answer !== COROUTINE_SUSPENDED && answer is Result<*> && args?.lastOrNull() is Continuation<*>) unbox.invoke(answer) else answer
    }
    return Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler) as T
}
