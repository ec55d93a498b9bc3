/*
 * Empty abstract base class with no members or behaviour to inherit.
 */
package app.core;

public abstract class BaseTask4 {}
