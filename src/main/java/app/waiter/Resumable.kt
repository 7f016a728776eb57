/*
 * Declares a single resume attempt that takes a result and a token and reports success.
 */
package app.waiter

interface Resumable<R> {
  fun tryResume(result: Any, token: Any?): Boolean
}
