/*
 * Holds a method's declaring classes, access flags, parameters and a long handle as private
 * fields.
 */
package app.core;

public final class ReflectedMethod extends OverrideFlagHolder {
  private ReflectedClass declaringClass;
  private ReflectedClass declaringClassOfOverriddenMethod;
  private int accessFlags;
  private Object[] parameters;
  private long artMethod;
}
