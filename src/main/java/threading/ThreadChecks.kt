package threading

/** The main thread, looked up once by the main-thread checks. */
object ThreadChecks {
    @JvmField
    var mainThread: Thread? = null
}
