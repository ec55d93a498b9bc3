/*
 * Wraps one value in a Set through SetFactory.ofArray.
 */
package app.core;

import java.util.Set;

public abstract class SetHelper {

   public static Set setOf(Object value) {
      return SetFactory.ofArray(new Object[]{value});
   }
}
