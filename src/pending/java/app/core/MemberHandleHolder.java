/*
 * Holds a Member field and a MemberHandle field, both fixed at null.
 */
package app.core;

import java.lang.reflect.Member;

public final class MemberHandleHolder {

  private final Member member = null;
  private final MemberHandle handle = null;

}
