/*
 * Room access to the AnalyticsEventBlob table: read every row, insert one row, or delete a given
 * list. Insert uses REPLACE, so a blob whose id already exists overwrites that row, while id 0
 * gets a generated key. Delete matches rows by primary key, so blobs must carry their stored ids.
 * Room rejects these non-suspend calls on the main thread unless the database allows it.
 */
package com.braintreepayments.api

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnalyticsEventBlobDao {

/**
 * Returns all FPTI data that was saved in Room in the format of [AnalyticsEventBlob]
 *
 * @return List of [AnalyticsEventBlob]
 */
    @Query("SELECT * FROM AnalyticsEventBlob")
    fun getAllEventBlobs(): List<AnalyticsEventBlob>

/**
 * Take in the JSON data of FPTI through [AnalyticsEventBlob] and save it in Room
 *
 * @param eventBlob contains the analytics data in JSON form
 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEventBlob(eventBlob: AnalyticsEventBlob)

/**
 * Delete unwanted FPTI events from RoomDB in the format of [AnalyticsEventBlob]
 *
 * @param blobs contains the analytics data in JSON form
 */
    @Delete
    fun deleteEventBlobs(blobs: List<AnalyticsEventBlob>)
}
