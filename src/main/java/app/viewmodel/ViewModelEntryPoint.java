/*
 * Empty package-private marker; its class object keys the entry point lookup.
 */
package app.viewmodel;

interface ViewModelEntryPoint {
}
