/*
 * Declares an interface whose only member is an empty nested Listener interface.
 */
package app.core;

public interface EventListenerHolder {

    interface Listener {

    }

}
