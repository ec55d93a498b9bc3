/*
 * Pairs a support check for a message class with lookup of its MessageInfo.
 */
package app.core;

/**
 * 提供消息元信息的工厂。
 */
public interface MessageInfoFactory {
  boolean isSupported(Class<?> message);

  MessageInfo messageInfoFor(Class messageType);
}
