/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package app.checkout.ui;

public interface OrderMarker {
}
