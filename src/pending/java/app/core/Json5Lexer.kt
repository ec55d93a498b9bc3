package app.core

public class Json5Lexer(source: String) : JsonTokenReader(source) {

    override fun hasNextToken(): Boolean {
        val start = skipWhitespace()
        return start < source.length && start != -1 && isTokenStart(source[start])
    }

    override fun nextToken(): Byte {
        val source = source
        val start = skipWhitespace()
        if (start >= source.length || start == -1)
            // 10 is returned whenever no character is left or position is -1.
            return 10
        position = start + 1
        return CharClassifier.classify(source[start])
    }

    override fun peekChar(): Byte {
        val source = source
        val start = skipWhitespace()
        if (start >= source.length || start == -1)
            return 10
        position = start

        val ch = source[start]
        return CharClassifier.classify(ch)
    }

    override fun expect(expected: Char) {
        val source = source
        val firstChar = skipWhitespace()
        if (firstChar >= source.length || firstChar == -1) {
            // Position is set to -1 before unexpected is called, so later skipWhitespace calls
            // return -1 at once.
            position = -1
            unexpected(expected)
        }

        val ch = source[firstChar]
        // Position advances before the comparison, so the character is consumed even when it does
        // not match.
        position = firstChar + 1
        if (ch == expected) {
            return
        }

        unexpected(expected)
    }

    override fun skipWhitespace(): Int {
        var position = position
        if (position == -1) {
            return position
        }

        val source = source
        while (position < source.length) {
            val ch = source[position]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                // A slash starts a comment only when it is followed by * or /. Otherwise, or when
                // it is the last character, it ends the skip and is read as a token.
                if (ch != '/')
                    break

                if (position + 1 >= source.length) {
                    break
                }

                val maybeComment = source[position + 1]
                if (maybeComment == '*') {
                    // Block comment
                    position = source.indexOf("*/", position + 2)
                    if (position == -1) {
                        this.position = source.length
                        fail("Expected end of the block comment: \"*/\", but had EOF instead")
                    }
                    position += 2
                    continue
                }

                if (maybeComment != '/')
                    break

                // Skip until end of the line
                position = source.indexOf('\n', position + 2)
                if (position != -1) {
                    position++
                } else {
                    position = source.length
                }
                continue
            }
            ++position
        }
        this.position = position
        return position
    }
}
