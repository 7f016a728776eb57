// Stand-in for the coroutine library's internal flow classes (abort exception, "no value" marker,
// context-fusing channel flow) that ExpressionHelper calls; the library keeps them internal.
package app.ui.callbacks

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/** Thrown from emit to stop collection early; owner is the collector that threw it. */
class AbortFlowException(@JvmField val owner: Any) :
    CancellationException("Flow was aborted, no more elements needed")

object SequenceUtils {
    /** Marks "no value yet", so a null element can be told apart from none. */
    @JvmField
    val NO_VALUE: Any = Any()
}

/** A flow that runs in context; fusing it with another context makes one flow, not two. */
abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : Flow<T> {

    protected abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

    /** The context given before (this.context) wins over the new one. */
    fun fuse(context: CoroutineContext): Flow<T> {
        val newContext = context + this.context
        if (newContext == this.context) {
            return this
        }
        return create(newContext, capacity, onBufferOverflow)
    }
}

/** Collects flow in context and hands its values on to the collector. */
class ChannelFlowOperatorImpl<T>(
    @JvmField val flow: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.flowOn(context).collect(collector)
    }
}
