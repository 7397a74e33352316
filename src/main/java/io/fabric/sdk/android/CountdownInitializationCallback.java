package io.fabric.sdk.android;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down once per a(Object). When the count reaches zero it sets c.n and calls c.i.a(c).
 * Exceptions are forwarded without counting.
 */
class CountdownInitializationCallback implements InitializationCallback {
    final Fabric c;
    final int b;
    final CountDownLatch a;

    CountdownInitializationCallback(Fabric owner, int expectedCount) {
        this.c = owner;
        this.b = expectedCount;
        this.a = new CountDownLatch(expectedCount);
    }

    @Override
    public void a(Object o) {
        this.a.countDown();
        // Once zero, each further call sees zero again and repeats the notification. With
        // expectedCount 0, the first call notifies.
        if (this.a.getCount() == 0L) {
            this.c.n.set(true);
            this.c.i.a(this.c);
        }

    }

    @Override
    public void a(Exception exception) {
        this.c.i.a(exception);
    }
}
