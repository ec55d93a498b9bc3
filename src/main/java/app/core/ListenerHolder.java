/*
 * Keeps one process-wide Listener in a volatile static field, which setListener replaces; the
 * interface declares no methods.
 */
package app.core;

public final class ListenerHolder {
   public static volatile ListenerHolder.Listener listener;

   public static final void setListener(ListenerHolder.Listener listener) {
      ListenerHolder.listener = listener;
   }

   public interface Listener {
   }

   public static final ListenerHolder INSTANCE = new ListenerHolder();
}
