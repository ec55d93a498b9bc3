/*
 * Empty abstract base type; subclasses share only the type itself.
 */
package app.core;

public abstract class BaseTask {

}
