package app.mapdelegate

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/** Proxy to a remote map service object [remote] that speaks the interface [descriptor]. */
class MapCameraBinder(
    private val remote: IBinder,
    private val descriptor: String,
) : IInterface {

    override fun asBinder(): IBinder = remote

    /** A parcel for a call, headed by the interface token. */
    fun obtainData(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** Sends call [code] with [data] and returns the reply; [data] is recycled. */
    fun transactAndRead(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

    /** Sends call [code] with [data], which is recycled, and checks that the reply holds no error. */
    fun transactVoid(data: Parcel, code: Int) {
        transactAndRead(data, code).recycle()
    }
}
