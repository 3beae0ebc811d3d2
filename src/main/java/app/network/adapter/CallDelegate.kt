package app.network.adapter

import ad.H_2
import ic.m_2
import ic.o_2
import sd.W_2
import sd.i_2
import sd.l_2

class CallDelegate(private val delegate: i_2) : i_2 {

    override fun z(): H_2 {
        return delegate.z()
    }

    override fun a(): Boolean {
        return delegate.a()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun clone(): i_2 {
        // Clones stay wrapped so a cloned call still delivers results through CallbackWrapper.
        return CallDelegate(delegate.clone())
    }

    override fun e(): W_2 {
        // Synchronous execution never reaches the network and always returns an error result.
        val error = m_2<Nothing>(o_2.a(RuntimeException("We don't use synchronous calls")))
        return W_2.a(error)
    }

    override fun x(callback: l_2) {
        // Passes itself to the wrapper so callbacks report this delegate rather than the inner
        // call.
        delegate.x(CallbackWrapper(callback, this))
    }
}
