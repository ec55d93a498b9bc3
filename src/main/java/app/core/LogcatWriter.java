/*
 * Line-buffering Writer that sends each completed line to Logcat at debug level under a fixed tag.
 */
package app.core;

import android.util.Log;

import java.io.Writer;

public final class LogcatWriter extends Writer {
    public StringBuilder buffer;
    public final String tag;

    public LogcatWriter(String tag) {
        this.buffer = new StringBuilder(128);
        this.tag = tag;
    }

    @Override
    public void close() {
        flushBuffer();
    }

    /**
     * Logs the pending text and then empties the builder in place. An empty buffer logs nothing,
     * so consecutive newlines never produce blank log lines.
     */
    public final void flushBuffer() {
        if (this.buffer.length() > 0) {
            Log.d(this.tag, this.buffer.toString());
            StringBuilder stringBuilder = this.buffer;
            stringBuilder.delete(0, stringBuilder.length());
        }
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    @Override
    public void write(char[] chars, int offset, int count) {
        // Each newline closes a line without being logged itself, and other characters accumulate.
        // For example, writing "ab\ncd" logs "ab" and keeps "cd" until the next newline, flush or
        // close.
        for (int index = 0; index < count; index++) {
            char c = chars[offset + index];
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
