// Stand-in for an unavailable library name: the lifecycle library's ViewModelStore under its minified
// name, the value the app's view-model store-producer lambdas return (app/orderview2/CallbackDispatcher.getStore).
package androidx.lifecycle

typealias y0_2 = ViewModelStore
