/*
 * Holds ad-related string fields plus a nullable revenueMicros as mutable properties, with
 * packageName defaulting to the running application's package. Equality and hashing cover all
 * seventeen fields by hand. toJsonString builds an ordered map with conditional groups and hands
 * it to JsonWriter, while toFieldMap returns the adViewId-related subset as an ordered map.
 */
package app.core

import com.android.basecomp.application.AppStartHelper

/**
 * Every property is mutable, so an instance's hashCode changes if a field is changed after the
 * instance is used as a key in a hash-based set or map.
 */
class AdSsvCustomData(
    var uuid: String? = null,
    var type: String? = null,
    var customData: String? = null,
    var language: String? = null,
    var adConfigId: String? = null,
    var packageName: String? = AppStartHelper.application.packageName,
    var customDataLast: String? = null,
    var adViewId: String? = null,
    var appsflyerId: String? = null,
    var adPlatform: String? = null,
    var adSource: String? = null,
    var adUnitId: String? = null,
    var placementId: String? = null,
    var adFormat: String? = null,
    var revenueMicros: Long? = null,
    var currency: String? = null,
    var precisionType: String? = null,
) {
    /**
     * Blank strings count as absent: both null and "  " give false.
     */
    fun hasAdViewId() = !adViewId.isNullOrBlank()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdSsvCustomData) return false

        // Compares all seventeen properties in declaration order with Kotlin's null-aware !=, so
        // two instances whose fields are all null are equal.
        if (uuid != other.uuid) return false
        if (type != other.type) return false
        if (customData != other.customData) return false
        if (language != other.language) return false
        if (adConfigId != other.adConfigId) return false
        if (packageName != other.packageName) return false
        if (customDataLast != other.customDataLast) return false
        if (adViewId != other.adViewId) return false
        if (appsflyerId != other.appsflyerId) return false
        if (adPlatform != other.adPlatform) return false
        if (adSource != other.adSource) return false
        if (adUnitId != other.adUnitId) return false
        if (placementId != other.placementId) return false
        if (adFormat != other.adFormat) return false
        if (revenueMicros != other.revenueMicros) return false
        if (currency != other.currency) return false
        if (precisionType != other.precisionType) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold with null counted as 0, over the same fields as equals, so
        // equal instances hash alike. For example, with only uuid "a" set, the result starts at 97
        // and each later null field multiplies it by 31, with overflow wrapping silently.
        var result = uuid?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (customData?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (adConfigId?.hashCode() ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (customDataLast?.hashCode() ?: 0)
        result = 31 * result + (adViewId?.hashCode() ?: 0)
        result = 31 * result + (appsflyerId?.hashCode() ?: 0)
        result = 31 * result + (adPlatform?.hashCode() ?: 0)
        result = 31 * result + (adSource?.hashCode() ?: 0)
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        result = 31 * result + (placementId?.hashCode() ?: 0)
        result = 31 * result + (adFormat?.hashCode() ?: 0)
        result = 31 * result + (revenueMicros?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (precisionType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdSsvCustomData(uuid=$uuid, type=$type, customData=$customData, language=$language, adConfigId=$adConfigId, packageName=$packageName, customDataLast=$customDataLast, adViewId=$adViewId, appsflyerId=$appsflyerId, adPlatform=$adPlatform, adSource=$adSource, adUnitId=$adUnitId, placementId=$placementId, adFormat=$adFormat, revenueMicros=$revenueMicros, currency=$currency, precisionType=$precisionType)"
    }

    /**
     * Always writes the five base keys, turning null into an empty string. adConfigId and
     * customDataLast appear only when non-blank, and the nine impression keys only when adViewId
     * is non-blank. adViewId itself is not written.
     */
    fun toJsonString(): String {
        // A LinkedHashMap keeps insertion order, so the key order in the output follows these put
        // calls.
        val writer = linkedMapOf<String, Any?>()
        with(writer) {
            put("uuid", uuid.orEmpty())
            put("type", type.orEmpty())
            put("customData", customData.orEmpty())
            put("language", language.orEmpty())
            put("packageName", packageName.orEmpty())
            if (!adConfigId.isNullOrBlank()) put("adConfigId", adConfigId)
            if (!customDataLast.isNullOrBlank()) put("customDataLast", customDataLast)
            if (hasAdViewId()) {
                put("appsflyerId", appsflyerId.orEmpty())
                put("adPlatform", adPlatform.orEmpty())
                put("adSource", adSource.orEmpty())
                put("adUnitId", adUnitId.orEmpty())
                put("placementId", placementId.orEmpty())
                put("adFormat", adFormat.orEmpty())
                // revenueMicros is the only value not turned into an empty string, so a missing
                // amount is passed to JsonWriter as null.
                put("revenueMicros", revenueMicros)
                put("currency", currency.orEmpty())
                put("precisionType", precisionType.orEmpty())
            }
        }
        return JsonWriter.toJson(writer)
    }

    fun toFieldMap(): LinkedHashMap<String, Any?> {
        // Unlike toJsonString, this always includes adViewId and the impression fields regardless
        // of hasAdViewId, with nulls turned into empty strings except for revenueMicros.
        return linkedMapOf<String, Any?>().also { fields ->
            with(fields) {
                put("adViewId", adViewId.orEmpty())
                put("packageName", packageName.orEmpty())
                put("appsflyerId", appsflyerId.orEmpty())
                put("adPlatform", adPlatform.orEmpty())
                put("adSource", adSource.orEmpty())
                put("adUnitId", adUnitId.orEmpty())
                put("placementId", placementId.orEmpty())
                put("adFormat", adFormat.orEmpty())
                put("revenueMicros", this@AdSsvCustomData.revenueMicros)
                put("currency", this@AdSsvCustomData.currency.orEmpty())
                put("precisionType", this@AdSsvCustomData.precisionType.orEmpty())
            }
        }
    }
}
