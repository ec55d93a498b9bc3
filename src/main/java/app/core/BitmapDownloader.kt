/*
 * Downloads a screenshot from its URL and decodes it into a Bitmap. Called from IO coroutines by
 * BatchScreenManager and ScreenCacheHelper; any failure (bad address, a status other than 200,
 * data that does not decode) gives null.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brivitor.aop.util.LoggerDebug
import java.net.HttpURLConnection
import java.net.URL

object BitmapDownloader {

    private const val TAG = "BitmapDownloader"

    @JvmStatic
    fun downloadBitmap(url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        var conn: HttpURLConnection? = null
        return try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.doInput = true
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                LoggerDebug.e(TAG, "下载截图失败 httpCode=${conn.responseCode} url=$url")
                null
            } else {
                conn.inputStream.use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Throwable) {
            LoggerDebug.e(TAG, "下载截图异常 url=$url e=$e")
            null
        } finally {
            conn?.disconnect()
        }
    }
}
