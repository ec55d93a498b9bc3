/*
 * Holds one shared ServiceFactory. getInstance returns any instance already assigned to the field,
 * or else creates an EmptyContainer on first call.
 */
package app.core;

public abstract class ServiceFactory {

    public static ServiceFactory instance;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static ServiceFactory getInstance() {
        if (null == instance) {
            instance = new EmptyContainer();
        }
        return instance;
    }

}
