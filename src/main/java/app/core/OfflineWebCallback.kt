/*
 * Result of DownloadFileUtils.preloadOfflineWeb: the local path of the package, reused or just
 * downloaded, or an error message.
 */
package app.core

interface OfflineWebCallback {
    fun onSuccess(path: String)

    fun onError(message: String)
}
