/*
 * Pairs a thrown read error with the integer value held by SizedValue.
 */
package app.core

class ReadFailure(val readException: Throwable, value: Int) : SizedValue(value)
