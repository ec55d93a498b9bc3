/*
 * Supplies message metadata for any subclass of GeneratedMessageLite by asking its default
 * instance to build it. Other classes are reported as unsupported and rejected. A single shared
 * instance is created eagerly.
 */
package app.core;

public class ProtoMessageInfoFactory implements MessageInfoFactory {

    public static final ProtoMessageInfoFactory instance = new ProtoMessageInfoFactory();

    public static ProtoMessageInfoFactory getInstance() {
        return instance;
    }

    @Override
    public boolean isSupported(final Class<?> messageType) {
        return GeneratedMessageLite.class.isAssignableFrom(messageType);
    }

    @Override
    public MessageInfo messageInfoFor(final Class<?> messageType) {
        if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }

        // Any exception while fetching the default instance or building its info is rethrown as a
        // RuntimeException that names the type.
        try {
            return (MessageInfo)
                    GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class))
                            .buildMessageInfo();
        } catch (final Exception e) {
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }

}
