/*
 * Subclass of hv0 that only passes a kr5 to the superclass constructor.
 */
package app.core;

import app.core.hv0;
import app.core.kr5;

public class ContextualBaseSource extends hv0 {
    public ContextualBaseSource(kr5 widget) {
        super(widget);
    }
}
