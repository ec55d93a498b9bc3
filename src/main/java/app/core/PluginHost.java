/*
 * Declares host services for running a process, producing a JSON array, and loading a named class.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;

public interface PluginHost {
    Process exec(String command, String[] envp, File dir) throws IOException;

    JSONArray toJsonArray();

    Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException;
}
