package app.util.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A null initialValue is allowed and getValue returns it until the first accepted set.
 */
abstract class ObservableProperty<T>(initialValue: T?) : ReadWriteProperty<Any?, T?> {
  private var value: T? = initialValue

  /** The callback which is called before a change to the property value is attempted.
   *  The value of the property hasn't been changed yet, when this callback is called.
   *  If the callback returns true the change to the property is allowed and false otherwise. */
  open fun beforeChange( property: KProperty<*>, oldValue: T?, newValue: T? ): Boolean = true

  /** The callback which is called after the change to the property is made. The value of
   *  the property has already been changed when this callback is invoked. */
  open fun afterChange( property: KProperty<*>, oldValue: T?, newValue: T? ) {
  }

  override fun getValue( thisRef: Any?, property: KProperty<*> ): T? = value

  override fun setValue( thisRef: Any?, property: KProperty<*>, newValue: T? ) {
    val oldValue: T? = value
    // A veto leaves the value unchanged and skips afterChange.
    if ( !beforeChange( property, oldValue, newValue ) ) {
      return
    }
    // Stored before afterChange, so the callback reads the new value.
    value = newValue
    afterChange( property, oldValue, newValue )
  }

  override fun toString(): String {
    return "ObservableProperty(value=${value})"
  }
}
