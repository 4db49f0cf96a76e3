/*
 * Lets a thread wait for a task to finish either way, since success and failure both release the
 * single-count latch.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public final class CountDownListener<ResultT> implements SuccessListener<ResultT>, FailureListener {
    public final CountDownLatch latch = new CountDownLatch(1); // 1 Latch

    // the argument is not used
    public CountDownListener(byte[] marker) {
    }

    @Override
    public final void onFailure(Exception e) {
        // Once the count is zero, later countDown calls do nothing.
        latch.countDown();
    }

    @Override
    public final void onSuccess(ResultT resultT) {
        latch.countDown();
    }
}
