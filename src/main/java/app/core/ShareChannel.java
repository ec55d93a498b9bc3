/*
 * The share channels that ShareManager.shareViaChannel hands a request to: APP_SHARE (the chosen
 * app's web share page, AppShareHandler), SYSTEM_SHARE (the system chooser, LocalShareManager) and
 * TEXT_SHARE (copying the link, CopyLinkShareHandler).
 */
package app.core;

public enum ShareChannel {
    APP_SHARE,
    SYSTEM_SHARE,
    TEXT_SHARE
}
