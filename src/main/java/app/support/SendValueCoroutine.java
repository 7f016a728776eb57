/*
 * Wraps the consent flag as a coroutine body: invoking it with a scope and a continuation passes
 * the flag and that continuation to SendValueCoroutineKt.sendValue and returns what it returns.
 */
package app.support;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that sends the consent value on SharedChannel (sendValue).
 */
public final class SendValueCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean consent;

    /**
     * The completion continuation is not kept; invoke receives its own.
     */
    public SendValueCoroutine(boolean consent, Continuation<?> completion) {
        this.consent = consent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return SendValueCoroutineKt.sendValue(consent, continuation);
    }
}
