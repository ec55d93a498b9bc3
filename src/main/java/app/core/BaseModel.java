/*
 * An empty abstract base type; subclasses inherit nothing from it beyond the type itself.
 */
package app.core;

public abstract class BaseModel {
}
