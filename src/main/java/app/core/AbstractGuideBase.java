/*
 * Empty abstract base class with no members, available for extension.
 */
package app.core;

public abstract class AbstractGuideBase {
}
