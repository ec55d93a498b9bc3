/*
 * Stand-in for the LINE login SDK (not served): the error carried by a login result.
 */
package com.linecorp.linesdk;

public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
