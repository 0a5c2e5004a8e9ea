/*
 * Lets a suspend function with a receiver run as an ordinary continuation step, built on the
 * standard library's internal continuation classes, which the suppressions on this line make
 * reachable. Both classes count their invokeSuspend calls in label and pass the count to runStep.
 * runStep starts the function on the first call and passes its final result on at the second.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs a plain suspend function with its receiver once, when first resumed, for a completion
 * with no context; the function's result, or its exception, goes to the completion.
 */
@Suppress("UNCHECKED_CAST")
internal class RestrictedSuspendFunctionContinuation<R, T>(
    private val receiver: R,
    completion: Continuation<T>,
    private val block: suspend R.() -> T
) : BaseContinuationImpl(completion as Continuation<Any?>) {
    /**
     * Post-incremented in invokeSuspend, so the first call gets step 0, the next step 1, and any
     * third call reaches the error branch.
     */
    private var label = 0

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun invokeSuspend(result: Result<Any?>): Any? = runStep(label++, result, block, receiver)
}

/**
 * The same for a completion with a context, which this continuation carries (and so can be
 * intercepted by its dispatcher).
 */
@Suppress("UNCHECKED_CAST")
internal class SuspendFunctionContinuation<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = runStep(label++, result, block, receiver)
}

/**
 * Step 0 starts the function (its value, or COROUTINE_SUSPENDED); step 1 is its resumption with the
 * value it suspended for.
 */
private fun <R, T> BaseContinuationImpl.runStep(step: Int, result: Result<Any?>, block: suspend R.() -> T, receiver: R): Any? {
    // Rethrows a failed result, so an exception the continuation is resumed with reaches the
    // completion as a failure instead of starting the function or being returned as a value.
    result.getOrThrow()
    return when (step) {
        // This continuation is passed as the function's completion, so when the function finishes
        // after suspending, its result comes back here as step 1.
        0 -> block.startCoroutineUninterceptedOrReturn(receiver, this as Continuation<T>)
        1 -> result.getOrNull()
        else -> error("This coroutine had already completed")
    }
}
