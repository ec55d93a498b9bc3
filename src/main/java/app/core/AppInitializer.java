/*
 * Contract for a startup step that receives the Application to initialise against.
 */
package app.core;

import android.app.Application;

public interface AppInitializer {

  void init(Application application);

}
