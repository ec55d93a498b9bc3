package com.braintreepayments.api

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This class represents the entity object for `AnalyticsEventBlob` which stores a JSON string.
 */
@Entity(tableName = "AnalyticsEventBlob")
data class AnalyticsEventBlob(
    /**
     * Retrieves the JSON string for this Analytics Event Blob.
     *
     * @return the JSON string representing the event blob data
     */
    @ColumnInfo(name = "jsonString")
    val jsonString: String,

    /**
     * Retrieves the id for this Analytics Event Blob.
     *
     * @return the id representing the id associated with an insertion of AnalyticsEventBlob
     */
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
