/*
 * A TreeMap whose put rejects a key that is already present, throwing a RuntimeException whose
 * message formats tipText with that key, instead of replacing the value.
 */
package app.core;

import java.util.TreeMap;

public class UniqueKeyTreeMap extends TreeMap {

    private String tipText;

    public UniqueKeyTreeMap(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public Object put(Object key, Object value) {
        if (containsKey(key)) {
            throw new RuntimeException(String.format(tipText, key));
        } else {
            return super.put(key, value);
        }
    }
}
