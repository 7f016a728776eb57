// Points the renamed overflow policy at the coroutine library's BufferOverflow, which it is.
package channels

typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow
