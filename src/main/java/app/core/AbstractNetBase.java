/*
 * Empty abstract class declaring no members; it serves only as a type.
 */
package app.core;

public abstract class AbstractNetBase
{
}
