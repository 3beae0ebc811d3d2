/*
 * Delegate behind orderChanged: after every assignment, even one that repeats the current value,
 * it calls each listener in list order with the new value.
 */
package app.order.ui

import kotlin.reflect.KProperty
import kotlin.properties.ObservableProperty

class OrderChangeObserver constructor(initialValue: String) : ObservableProperty<String>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        OrderChangeNotifier.listeners.forEach { listener -> listener(newValue) }
    }
}
