/*
 * Marker interface extending ViewModelEntryPoint; it adds no members.
 */
package app.viewmodel;

public interface ViewModelComponent2 extends ViewModelEntryPoint {
}
