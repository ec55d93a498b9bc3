/*
 * Tokenizes JSON held in memory as a String, moving the inherited `position` cursor forward as it
 * reads. Every reader here first skips space, newline, carriage return and tab, then inspects,
 * classifies or consumes the next character. A `position` of -1 marks a cursor that cannot read
 * further. `readString` depends on `expect` to step over the opening quote first, and it hands off
 * to `unescape` once a backslash shows up inside the string.
 */
package app.core

/**
 * 基于字符串的 JSON Token 读取器
 */
open class JsonTokenReader(private val source: String) : BaseTokenReader() {
    override fun getSource(): String {
        return source
    }

    override fun clampIndex(i: Int): Int {
        // Any index at or past the end becomes -1: for a 5-char source, 5 gives -1 and 4 stays 4;
        // negative indices pass through unchanged.
        return if (i >= getSource().length) -1 else i
    }

    override fun skipWhitespace(): Int {
        var i = position
        // A cursor already at -1 is returned as is, without being advanced.
        if (i == -1) return i
        val src = getSource()
        while (i < src.length) {
            when (src[i]) {
                ' ', '\n', '\r', '\t' -> i++
                else -> {
                    position = i
                    return i
                }
            }
        }
        // If only whitespace remains, the cursor ends at `src.length` and not at -1.
        position = i
        return i
    }

    override fun hasNextToken(): Boolean {
        var i = position
        if (i == -1) return false
        val src = getSource()
        while (i < src.length) {
            when (src[i]) {
                ' ', '\n', '\r', '\t' -> i++
                else -> {
                    position = i
                    // The cursor stays on the first non-whitespace character, and only whether
                    // that character can begin a value is reported.
                    return isValueStart(src[i])
                }
            }
        }
        position = i
        return false
    }

    /**
     * 读取一个字符串片段
     *
     * @return String 字符串片段，读完后游标会直接到字符串后方
     */
    override fun readString(): String {
        expect('"')
        val start = position
        val src = getSource()
        // The first quote at or after `start` closes the string, e.g. `"ab"` from position 1 gives
        // end 3, result "ab" and position 4.
        val end = src.indexOf('"', startIndex = start)
        if (end == -1) {
            abort()
            fail(1, false)
        }
        for (i in start until end) {
            if (src[i] == '\\')
                // Once any backslash appears, decoding passes to `unescape`, which gets the
                // content start and the index of that first backslash.
                return unescape(src, position, i)
        }
        position = end + 1
        return src.substring(start, end)
    }

    /**
     * 符号识别
     *
     * @return Byte 对应语义常量
     */
    override fun nextToken(): Byte {
        val src = getSource()
        var i = position
        while (i != -1 && i < src.length) {
            // The post-increment has already moved `i` past the character, so it is read back at
            // `i - 1` and the token character counts as consumed.
            when (src[i++]) {
                ' ', '\n', '\r', '\t' -> continue
                else -> {
                    position = i
                    return CharClassifier.classify(src[i - 1])
                }
            }
        }
        // Running out of input parks the cursor at the end and returns the constant 10.
        position = src.length
        return 10
    }

    /**
     * 期望该 char，跳过空白后消耗并推进读取器的位置
     *
     * @param c char 值
     */
    override fun expect(c: Char) {
        if (position == -1) unexpectedChar(c)
        val src = getSource()
        var i = position
        while (i < src.length) {
            when (src[i++]) {
                ' ', '\n', '\r', '\t' -> continue
                c -> {
                    position = i
                    return
                }
                else -> {
                    // On a mismatch the cursor sits just past the offending character before the
                    // error is raised.
                    position = i
                    unexpectedChar(c)
                }
            }
        }
        // A tail that holds only whitespace leaves the cursor at -1.
        position = -1
        unexpectedChar(c)
    }
}
