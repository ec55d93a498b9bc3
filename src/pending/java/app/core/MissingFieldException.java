/*
 * Unchecked error for a message that lacks required fields. Built from a message, its text says the
 * fields could not be identified; built from the missing fields' names and the type's serial name,
 * it names them. It converts to a ProtoException carrying that same text.
 */
package app.core;

import java.util.List;

public class MissingFieldException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;
    private final List<String> missingFields;

    public MissingFieldException(ProtoMessage msg) {
        super("Message was missing required fields.  " + "(Lite runtime could not determine which fields were missing).");
        missingFields = null;
    }

    public MissingFieldException(List<String> missingFields, String serialName) {
        super("Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing");
        this.missingFields = missingFields;
    }

    public ProtoException toInvalidProtocolBufferException() {
        return new ProtoException(super.getMessage());
    }
}
