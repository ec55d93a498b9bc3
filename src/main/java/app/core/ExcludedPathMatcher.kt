/*
 * Tells whether a route path matches one of a fixed set of excluded routes, using a substring
 * test.
 */
package app.core

/**
 * @Description 排除的路由
 */
object ExcludedPathMatcher {
    private val excludedPaths = listOf("order/buy.json", "order/pay/pre.json")

    private val excludedFileNames = listOf("checkGoods.json")

    /**
     * True when routePath contains any entry of excludedPaths or excludedFileNames, so
     * ".../order/buy.json?x=1" matches. Null or empty input is always false, and the test is
     * case-sensitive.
     */
    fun isExcluded(routePath: String?): Boolean {
        return containsExcludedPath(routePath) || containsExcludedFileName(routePath)
    }

    fun containsExcludedFileName(fileName: String?): Boolean {
        if (fileName == null || fileName.isEmpty()) {
            return false
        }
        for (excludedFileName in excludedFileNames) {
            if (fileName.contains(excludedFileName)) {
                return true
            }
        }
        return false
    }

    fun containsExcludedPath(routePath: String?): Boolean {
        if (routePath == null || routePath.isEmpty()) {
            return false
        }
        for (excludedPath in excludedPaths) {
            if (routePath.contains(excludedPath)) {
                return true
            }
        }
        return false
    }
}
