/*
 * The prepared statement as the pad and entity DAOs name it.
 */
package app.core;

public interface DaoStatement extends DbStatement {
}
