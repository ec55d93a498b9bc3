/*
 * Concrete subclass of BaseModule that adds no members of its own.
 */
package app.core;

public class BaseAppModule extends BaseModule {}
