/*
 * Abstract base for services that exposes the shared registry singleton as a static field named
 * logger.
 */
package app.core;

public abstract class BaseService implements Marker3 {
	public static final SharedRegistry logger = SharedRegistry.getInstance();

}
