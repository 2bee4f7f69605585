/*
 * Starts a suspending block undispatched, with context as receiver and coroutine as completion,
 * and settles the coroutine from what the block returns. If the block suspends, or completion is
 * still waiting on children, the caller gets COROUTINE_SUSPENDED; otherwise the final value is
 * unboxed or its error thrown.
 */
package app.platform

import coroutines.BuildersKt
import coroutines.CoroutineTimeoutException
import coroutines.DispatchFailure
import coroutines.FailedState
import dispatch.ScopedCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 协程运行器
 */
object CoroutineRunner {
    
    /**
     * 运行协程
     */
    fun runCoroutine(
        coroutine: ScopedCoroutine<Any?>, 
        shouldThrow: Boolean, 
        context: ScopedCoroutine<*>,
        block: suspend ScopedCoroutine<*>.() -> Any?
    ): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(context, coroutine)
        } catch (failure: DispatchFailure) {
            // The coroutine is marked failed with the unwrapped cause before that cause is
            // rethrown.
            failure.originalCause.let { exception ->
                coroutine.markCompleted(FailedState(exception, false))
                throw exception
            }
        } catch (exception: Throwable) {
            // Other exceptions become a FailedState and take the normal completion path.
            FailedState(exception, false)
        }
        
        if (result === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        
        val finalResult = coroutine.makeCompleting(result)
        
        return if (finalResult === BuildersKt.waitingChildren) {
            COROUTINE_SUSPENDED
        } else {
            coroutine.afterCompletion()
            
            when (finalResult) {
                is FailedState -> {
                    val cause = finalResult.error
                    // A timeout raised for this coroutine is not rethrown when shouldThrow is
                    // false; the block's own failure is thrown instead, or its result returned.
                    if (shouldThrow || cause !is CoroutineTimeoutException || cause.coroutine !== coroutine) {
                        throw finalResult.error
                    } else if (result is FailedState) {
                        throw result.error
                    } else {
                        result
                    }
                }
                else -> BuildersKt.unboxState(finalResult)
            }
        }
    }
}
