/*
 * Single callback that receives a list once it is ready.
 */
package app.core;

import java.util.List;

public interface ListListener {
   void onListReady(List list);
}
