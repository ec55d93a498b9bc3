/*
 * A List that also gives raw element access and a way to add ListItem entries.
 */
package app.core;

import java.util.List;

public interface RawElementList<E> extends List<E> {
    void addElement(ListItem listItem);

    E getRaw(int i);

    List<E> getUnderlyingElements();
}
