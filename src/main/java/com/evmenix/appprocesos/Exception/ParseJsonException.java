/*
 * A checked exception type whose four constructors pass their arguments unchanged to Exception.
 */
package com.evmenix.appprocesos.Exception;

public class ParseJsonException extends Exception {
    /**
     * Fixed serialization version for this Serializable exception.
     */
    private static final long serialVersionUID = 1L;

    public ParseJsonException() {
    }

    public ParseJsonException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public ParseJsonException(final String message) {
        super(message);
    }

    public ParseJsonException(final Throwable cause) {
        super(cause);
    }
}
