/*
 * Process-wide hub: setting orderChanged passes the new value to every registered listener.
 */
package app.order.ui

object OrderChangeNotifier {
    val listeners = arrayListOf<(String) -> Unit>()
    val orderChangedDelegate = OrderChangeObserver(initialValue = "")

    var orderChanged: String by orderChangedDelegate
}
