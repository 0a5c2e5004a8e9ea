@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
// The stdlib's own intercepted() reaches the member ContinuationImpl.intercepted(); called from
// here, that name resolves to this file's extension, which would call itself without end.
import kotlin.coroutines.intrinsics.intercepted as interceptedByDispatcher
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Compiled suspend lambdas create their own continuation; any other suspend function falls through
 * to a wrapper.
 */
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> = 
    (this as? BaseContinuationImpl)?.create(receiver, completion)
        ?: completion.context.let { context ->
            // A plain suspend function is wrapped; the restricted form is used when there is no context to carry
            if (context === EmptyCoroutineContext) RestrictedSuspendFunctionContinuation(receiver, completion, this)
            else SuspendFunctionContinuation(completion, context, this, receiver)
        }

/**
 * Only a ContinuationImpl can be intercepted; any other continuation, or a null result, yields
 * this unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    ((this as? ContinuationImpl)?.interceptedByDispatcher() as Continuation<T>?) ?: this
