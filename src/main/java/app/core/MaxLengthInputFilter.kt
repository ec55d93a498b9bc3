/*
 * Caps Android text input at maxLength characters, truncating or rejecting each edit and calling
 * onExceed whenever input is cut.
 */
package app.core

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(private val maxLength: Int, val onExceed: () -> Unit) : InputFilter {

    override fun filter(source: CharSequence, srcBegin: Int, srcEnd: Int, dest: Spanned, dstBegin: Int, dstEnd: Int): CharSequence? {
        val removeLength = dstEnd - dstBegin
        var needLength = dest.length - removeLength
        // Room left once the replaced range is removed; e.g. max 10, dest length 8, nothing
        // replaced and 5 pasted gives remain 2, so only the first 2 are kept.
        val remain = maxLength - needLength
        if (remain <= 0) {
            onExceed()
            return ""
        } else if (remain >= srcEnd - srcBegin) {
            return null
        } else {
            onExceed()
            return source.subSequence(srcBegin, srcBegin + remain)
        }
    }
}
