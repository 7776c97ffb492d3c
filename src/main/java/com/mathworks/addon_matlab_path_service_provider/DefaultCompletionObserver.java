package com.mathworks.addon_matlab_path_service_provider;

import com.mathworks.jmi.CompletionObserver;
import com.mathworks.jmi.Matlab;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The following implementation is a default implementation provided to perform actions that are to be performed after execution of the original API.
 * This implementation is a custom implementation which behaves like the Future.get() except that it throws a runtime exception in case of interruption of the calling thread
 * or of a failed execution.
 *
 */
public final class DefaultCompletionObserver implements CompletionObserver {
    /**
     * One-shot latch: after the first completion, later waits return at once with the stored
     * status, so each call needs a new observer.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    private AtomicInteger executionStatus = new AtomicInteger();

    /**
     * Provides implementation for the {@link CompletionObserver}.
     *
     * @param status Number representing the Matlab execution status
     * @param result Object from the execution result
     */
    @Override
    public void completed(int status, Object result) {
        // The status is stored before the count-down, so the thread released from await reads the
        // final value.
        executionStatus.set(Matlab.getExecutionStatus(status));
        latch.countDown();
    }

    public void waitForCompletion() {
        try {
            latch.await();
            // Any nonzero status is reported as a failure.
            if (executionStatus.get() != 0) {
                throw new RuntimeException("Execution failure in MatlabPath with error code : " + executionStatus.get());
            }
        } catch (InterruptedException interruptedLatchAwait) {
            throw new RuntimeException("Interrupted while waiting to add to MATLAB Path");
        }
    }
}
