// Stand-in for SnappyDB (com.snappydb): the error of every failed store call, a missing key included.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
