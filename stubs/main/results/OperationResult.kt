// Stand-in for an unavailable library internal: the result of a finished operation.
package results

/** The result an operation finished with. */
interface OperationResult
