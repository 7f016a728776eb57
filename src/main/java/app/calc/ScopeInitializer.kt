package app.calc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * Creates the scope that evaluates the calculator's expressions off the main thread, one after
 * another in the order they were typed (the evaluator is one shared object).
 */
class ScopeInitializer(val kind: Int) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
}
