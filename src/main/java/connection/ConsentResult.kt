package connection

/** The outcome of connecting to a Play services API: status 0 is success, any other an error code. */
class ConsentResult(@JvmField val statusCode: Int)
