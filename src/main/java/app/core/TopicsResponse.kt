/*
 * Holds plain and encrypted topic lists and compares them as unordered collections.
 */
package app.core

import java.util.Objects

class TopicsResponse(
    val topics: List<Any?>,
    val encryptedTopics: List<Any?>
) {

    /**
     * Builds a response with no encrypted topics.
     */
    constructor(topics: List<Any?>) : this(topics, emptyList())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        if (topics.size != other.topics.size || encryptedTopics.size != other.encryptedTopics.size) return false
        // Sizes must match and the distinct elements must match, so order is ignored: [a, a, b]
        // equals [a, b, b] because both have size 3 and the set {a, b}.
        return (topics.toHashSet() == other.topics.toHashSet()) &&
                (encryptedTopics.toHashSet() == other.encryptedTopics.toHashSet())
    }

    override fun hashCode(): Int {
        return Objects.hash(topics.toHashSet(), encryptedTopics.toHashSet())
    }

    override fun toString(): String {
        return "GetTopicsResponse: Topics=$topics, EncryptedTopics=$encryptedTopics"
    }
}
