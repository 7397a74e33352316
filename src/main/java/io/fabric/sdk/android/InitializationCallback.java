package io.fabric.sdk.android;

/**
 * Told when initialization has finished (success) or failed (failure). EMPTY does nothing.
 */
public interface InitializationCallback<T> {
    InitializationCallback EMPTY = new InitializationCallback() {
        @Override
        public void success(Object o) {
        }

        @Override
        public void failure(Exception exception) {
        }
    };

    void success(T result);

    void failure(Exception exception);
}
