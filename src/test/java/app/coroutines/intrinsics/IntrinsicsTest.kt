/*
 * Checks how createCoroutineUnintercepted and intercepted in this package wrap suspend functions
 * that take a receiver. Completion records whatever result the coroutine resumes it with. Each
 * test therefore starts the coroutine by resuming it with Unit and then reads the stored Result.
 */
package app.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A plain suspend function that never suspends, used through a function reference rather than a
 * compiled lambda.
 */
suspend fun String.doubledLength(): Int = length * 2

class IntrinsicsTest {
    private class Completion<T>(override val context: CoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    @Test
    fun compiledLambdaRunsWithItsReceiverWhenResumed() {
        val completion = Completion<String>(EmptyCoroutineContext)
        val block: suspend String.() -> String = { "$this!" }
        val coroutine = block.createCoroutineUnintercepted("hi", completion)
        // Creating the coroutine does not run it; the body starts only on the resume below.
        assertEquals(null, completion.result)
        coroutine.resumeWith(Result.success(Unit))
        assertEquals("hi!", completion.result!!.getOrThrow())
    }

    @Test
    fun plainSuspendFunctionIsWrappedWithOrWithoutAContext() {
        val function: suspend String.() -> Int = String::doubledLength
        val empty = Completion<Int>(EmptyCoroutineContext)
        val restricted = function.createCoroutineUnintercepted("abc", empty)
        // With an empty completion context the reference is wrapped in the restricted form; with
        // any element present, the wrapper carries the completion's context instead.
        assertTrue(restricted is RestrictedSuspendFunctionContinuation<*, *>)
        restricted.resumeWith(Result.success(Unit))
        assertEquals(6, empty.result!!.getOrThrow())

        val named = Completion<Int>(CoroutineName("named"))
        val carrying = function.createCoroutineUnintercepted("abcd", named)
        assertTrue(carrying is SuspendFunctionContinuation<*, *>)
        assertSame(named.context, carrying.context)
        carrying.resumeWith(Result.success(Unit))
        assertEquals(8, named.result!!.getOrThrow())
    }

    @Test
    fun failureAndSuspensionReachTheCompletion() {
        val function: suspend String.() -> Int = { yield(); throw IllegalStateException(this) }
        val completion = Completion<Int>(Dispatchers.Unconfined)
        // The thrown exception is delivered as a failed Result rather than escaping resumeWith;
        // its message is the receiver string.
        function.createCoroutineUnintercepted("boom", completion).resumeWith(Result.success(Unit))
        assertEquals("boom", completion.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun interceptedGoesThroughTheDispatcherOnlyForAContinuationImpl() {
        val block: suspend String.() -> Int = { length }
        val dispatched = block.createCoroutineUnintercepted("x", Completion(Dispatchers.Default))
        // A lambda's continuation goes through the Default dispatcher and so comes back as another
        // object, while a plain Continuation is returned as itself.
        assertNotSame(dispatched, dispatched.intercepted())
        val plain = Completion<Int>(Dispatchers.Default)
        assertSame(plain, plain.intercepted())
    }
}
