/*
 * Map from a relation's key to the rows that a second query fills in for it.
 */
package app.core;

import java.util.HashMap;

public class RelationMap extends HashMap<Object, Object> {
}
