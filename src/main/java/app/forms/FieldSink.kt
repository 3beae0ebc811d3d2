package app.forms

/** Receives the fields of a form, one key-value pair at a time. */
interface FieldSink {
    fun addField(key: String, value: String)
}
