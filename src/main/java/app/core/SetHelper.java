/*
 * Wraps one value in a Set through the Kotlin library's ArraysKt.toSet.
 */
package app.core;

import java.util.Set;

public abstract class SetHelper {

   public static Set setOf(Object value) {
      return kotlin.collections.ArraysKt.toSet(new Object[]{value});
   }
}
