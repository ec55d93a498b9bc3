/*
 * An empty abstract base type with no members, only extended elsewhere.
 */
package app.core;

public abstract class BaseModel3 {
}
