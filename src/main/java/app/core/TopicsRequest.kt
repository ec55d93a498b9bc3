/*
 * Carries an SDK name and an observation flag as a value with field-wise equality, hashing and a
 * readable string. Builder collects the two values with defaults and produces the request through
 * build.
 */
package app.core

class TopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TopicsRequest) {
            return false
        }
        return adsSdkName == other.adsSdkName &&
            shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        // The standard 31-multiplier combine makes two requests that are equal under equals
        // produce the same hash.
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=" + adsSdkName +
            ", shouldRecordObservation=" + shouldRecordObservation
    }

    /** Builder for [TopicsRequest].  */
    class Builder {
        /**
         * This defaults to empty, and build does not check it, so building without setAdsSdkName
         * yields a request with an empty name.
         */
        @JvmField
        var adsSdkName = ""

        @JvmField
        var shouldRecordObservation = true

        fun build(): TopicsRequest {
            return TopicsRequest(adsSdkName, shouldRecordObservation)
        }

        fun setAdsSdkName(adsSdkName: String): Builder {
            // Only the empty string is rejected, and it raises IllegalStateException rather than
            // IllegalArgumentException.
            if (adsSdkName.length <= 0) {
                throw IllegalStateException("adsSdkName must be set")
            }
            this.adsSdkName = adsSdkName
            return this
        }

        fun setShouldRecordObservation(shouldRecordObservation: Boolean): Builder {
            this.shouldRecordObservation = shouldRecordObservation
            return this
        }
    }
}
