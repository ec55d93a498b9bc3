/*
 * Abstract base that carries one integer value for its subclasses.
 */
package app.core

abstract class SizedValue(val value: Int)
