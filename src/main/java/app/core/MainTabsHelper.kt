/*
 * Helpers for main-tab icons: they look up an Icon by its tab identifier from TabActivityManager
 * and decode an image file into a Drawable. The file can be given as a full path or as a directory
 * plus a file name. Each helper returns null when the file or the icon is not found.
 */
package app.core

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.brivitor.aop.util.LoggerDebug
import com.elbero.basicactivity.bean.Icon
import java.io.File

class MainTabsHelper private constructor() {

    companion object {
        @JvmField
        val INSTANCE = MainTabsHelper()
    }

    /**
     * 从本地文件解码出 Drawable，文件不存在或解码失败返回 null
     *
     * @param context  上下文（用于获取 resources）
     * @param path     文件路径
     */
    fun drawableFromPath(context: Context?, path: String): Drawable? {
        val file = File(path)
        if (!file.exists()) return null
        LoggerDebug.i("MainTabsHelper", "drawableFromPath: ${file.absolutePath}")
        // decodeFile returns null for content it cannot decode, and that null is passed on to the
        // caller.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        return BitmapDrawable(context?.resources, bitmap)
    }

    /**
     * 从指定目录读取对应文件 → Drawable
     *
     * @param context  上下文
     * @param dir      目录路径，空串时返回 null
     * @param fileName 文件名
     */
    fun loadIconDrawable(context: Context?, dir: String?, fileName: String?): Drawable? {
        // Only an empty dir is rejected here; a null dir still goes on to joinPath.
        if (dir != null && dir.isEmpty()) return null
        val path = joinPath(dir, fileName)
        return if (path.isNotEmpty()) drawableFromPath(context, path) else null
    }

    /**
     * 根据 Tab 标识查找图标信息
     * @param tab Tab 标识
     * @return 对应图标信息 Icon，找不到返回 null
     */
    fun findIcon(tab: String?): Icon? {
        val icons = TabActivityManager.tabIcons ?: return null
        for (icon in icons) {
            // The comparison is case-sensitive, the first match wins, and a null tab matches only
            // an icon whose tab is also null.
            if (tab.equals(icon.tab, ignoreCase = false)) {
                return icon
            }
        }
        return null
    }

    /**
     * 拼接完整路径：目录 + File.separator + 文件名
     *
     * @param dir      目录
     * @param fileName 文件名
     * @return 完整路径字符串
     */
    fun joinPath(dir: String?, fileName: String?): String {
        // Example: dir /data/icons and fileName home.png give /data/icons/home.png with Android's
        // '/' separator.
        return "$dir${File.separator}$fileName"
    }
}
