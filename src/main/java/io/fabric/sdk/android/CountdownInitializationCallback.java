package io.fabric.sdk.android;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down once per success(Object). When the count reaches zero it sets fabric.initialized and
 * calls fabric.initializationCallback.success(fabric).
 * Exceptions are forwarded without counting.
 */
class CountdownInitializationCallback implements InitializationCallback {
    final Fabric fabric;
    final int expectedCount;
    final CountDownLatch latch;

    CountdownInitializationCallback(Fabric owner, int expectedCount) {
        this.fabric = owner;
        this.expectedCount = expectedCount;
        this.latch = new CountDownLatch(expectedCount);
    }

    @Override
    public void success(Object o) {
        this.latch.countDown();
        // Once zero, each further call sees zero again and repeats the notification. With
        // expectedCount 0, the first call notifies.
        if (this.latch.getCount() == 0L) {
            this.fabric.initialized.set(true);
            this.fabric.initializationCallback.success(this.fabric);
        }

    }

    @Override
    public void failure(Exception exception) {
        this.fabric.initializationCallback.failure(exception);
    }
}
