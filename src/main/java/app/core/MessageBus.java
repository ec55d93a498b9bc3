/*
 * The e-mail status subscription of MessageSubscriber, under the name the password-update screen
 * uses.
 */
package app.core;

public class MessageBus extends MessageSubscriber {
}
