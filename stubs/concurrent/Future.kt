// Points the renamed future at java.util.concurrent.Future, which it is.
package concurrent

typealias Future<V> = java.util.concurrent.Future<V>
