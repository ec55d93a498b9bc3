/*
 * Wraps the platform LogSessionId, which exists from API 31, so the same type can be used on older
 * releases. Below API 31 the holder is null, and getLogSessionId then fails its not-null check.
 * From API 31 the default carries the platform's no-session id.
 */
package app.core;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import android.media.metrics.LogSessionId;

public final class PlayerId {

  /**
   * Picks the constructor by API level, because SessionIdHolder touches LogSessionId.
   */
  public static final app.core.PlayerId DEFAULT =
      Util.SDK_INT < 31 ? new app.core.PlayerId() : new app.core.PlayerId(SessionIdHolder.NONE);

  public final app.core.PlayerId.SessionIdHolder sessionIdHolder;

  public PlayerId(LogSessionId logSessionId) {
    this(new app.core.PlayerId.SessionIdHolder(logSessionId));
  }

  public PlayerId(app.core.PlayerId.SessionIdHolder sessionIdHolder) {
    this.sessionIdHolder = sessionIdHolder;
  }

  public LogSessionId getLogSessionId() {
    // Throws when the holder is null, which is always the case for the no-argument constructor
    // used below API 31.
    return Assertions.checkNotNull(sessionIdHolder).logSessionId;
  }

  public PlayerId() {
    // This constructor is allowed only below API 31. Newer releases must supply a session id.
    Assertions.checkState(Util.SDK_INT < 31);
    this.sessionIdHolder = null;
  }

  /**
   * Keeps the LogSessionId reference out of PlayerId's own fields, so the outer class can be
   * loaded on API levels without that type.
   */
  public static final class SessionIdHolder {
    public static final app.core.PlayerId.SessionIdHolder NONE = new app.core.PlayerId.SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);

    public final LogSessionId logSessionId;

    public SessionIdHolder(LogSessionId logSessionId) {
      this.logSessionId = logSessionId;
    }
  }
}
