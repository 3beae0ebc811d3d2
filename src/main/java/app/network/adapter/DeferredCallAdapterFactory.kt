/*
 * Lets Retrofit handle service methods that return Call<Result<X>>. For these it returns a
 * DeferredCallAdapter of kind 0 holding the Result type. Any other return type gets null, so
 * Retrofit asks its next factory.
 */
package app.network.adapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class DeferredCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        if (returnType !is ParameterizedType) return null

        // Taking the upper bound means Call<out Result<X>> matches as well.
        val argumentType = getParameterUpperBound(0, returnType)
        if (argumentType !is ParameterizedType) return null

        val rawType = argumentType.rawType
        return when (rawType) {
            Result::class.java -> DeferredCallAdapter(0, argumentType)
            else -> null
        }
    }
}
