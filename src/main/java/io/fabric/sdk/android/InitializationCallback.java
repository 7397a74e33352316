package io.fabric.sdk.android;

/**
 * Told when initialization has finished (a(T)) or failed (a(Exception)). d does nothing.
 */
public interface InitializationCallback<T> {
    InitializationCallback d = new InitializationCallback() {
        @Override
        public void a(Object o) {
        }

        @Override
        public void a(Exception exception) {
        }
    };

    void a(T result);

    void a(Exception exception);
}
