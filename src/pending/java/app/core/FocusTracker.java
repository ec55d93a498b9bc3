/*
 * Singleton AudioCore that answers screen and focus questions from the sessions held in
 * ListenerRegistry. A screen change is pushed to the state of every listed session. Focus is true
 * as soon as any active session's view has window focus.
 */
package app.core;

import android.view.View;

import java.util.Collection;

public class FocusTracker extends AudioCore {
   public static FocusTracker instance = new FocusTracker();

   public static FocusTracker getInstance() {
      return instance;
   }

   @Override
   public void setScreenOn(boolean screenOn) {
      for (AdSessionImpl session : (Collection<AdSessionImpl>) ListenerRegistry.getInstance().getListeners()) {
         session.getSessionState().setScreenOn(screenOn);
      }
   }

   @Override
   public boolean hasFocus() {
      for (AdSessionImpl session : (Collection<AdSessionImpl>) ListenerRegistry.getInstance().getActiveListeners()) {
         View view = session.getView();
         if (view != null && view.hasWindowFocus()) {
            return true;
         }
      }

      return false;
   }
}
