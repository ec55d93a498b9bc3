/*
 * Unchecked error for a message that lacks required fields. Its text always says the fields could
 * not be identified, and it converts to a ProtoException carrying that same text.
 */
package app.core;

import java.util.List;

public class MissingFieldException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;
    private final List<String> missingFields = null;

    public MissingFieldException(ProtoMessage msg) {
        super("Message was missing required fields.  " + "(Lite runtime could not determine which fields were missing).");
    }

    public ProtoException toInvalidProtocolBufferException() {
        return new ProtoException(super.getMessage());
    }
}
