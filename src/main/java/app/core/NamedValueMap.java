/*
 * Pairs a padCode string, fixed at construction, with an initially empty, mutable raw HashMap.
 */
package app.core;

import java.util.HashMap;

public class NamedValueMap {
    public final HashMap values = new HashMap();
    public final String padCode;

    public NamedValueMap(String padCode) {
        this.padCode = padCode;
    }
}
