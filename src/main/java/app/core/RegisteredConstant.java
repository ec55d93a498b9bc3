/*
 * A labelled path constant that registers every instance it creates in a shared static set.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public abstract class RegisteredConstant {

    public static final Set registry = new HashSet<>();
    public final String label;
    public final String path;

    public RegisteredConstant(String label, String path) {
        this.label = label;
        this.path = path;
        // Each constructed instance is added here. equals is not overridden, so two instances with
        // equal values stay separate entries.
        registry.add(this);
    }

    public static class Primary extends app.core.RegisteredConstant {
        public Primary(String label, String path) {
            super(label, path);
        }
    }

    public static class Secondary extends app.core.RegisteredConstant {
        public Secondary(String label, String path) {
            super(label, path);
        }
    }

}
