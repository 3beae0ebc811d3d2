package app.network.adapter

import ic.m_2
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import sd.Y_2
import sd.f0_2
import sd.i_2
import sd.j_2
import sd.k_2

class DeferredCallAdapterFactory : j_2() {

    override fun a(
        returnType: Type,
        retrofit: Y_2,
        annotations: Array<Annotation>
    ): k_2? {
        // Returning null lets the framework try other adapter factories for this return type.
        if (f0_2.e(returnType) != i_2::class.java) return null
        if (returnType !is ParameterizedType) return null

        val argumentType = f0_2.d(0, returnType)
        // The call's type argument must itself be generic so its body type can be read later.
        if (argumentType !is ParameterizedType) return null

        val rawType = argumentType.rawType
        return when (rawType) {
            // Only kind 0 is ever produced here, given the full wrapping type.
            m_2::class.java -> DeferredCallAdapter(0, argumentType)
            else -> null
        }
    }
}
