// Points the renamed flow types at the coroutine library's Flow and FlowCollector, which they are.
package flow

typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>

typealias Collector<T> = kotlinx.coroutines.flow.FlowCollector<T>
