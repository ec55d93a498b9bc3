/*
 * Takes a k90 value and returns a k90 result.
 */
package app.core;

public interface ContentReceiver {
    k90 onReceiveContent(k90 content);
}
