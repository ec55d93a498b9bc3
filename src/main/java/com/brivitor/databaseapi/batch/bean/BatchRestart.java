/*
 * Room entity for the batchrestart table with the same columns as BatchReset: a pad code, user id,
 * int status and pad name. Unlike BatchReset, it extends no base class and its id is supplied by
 * the caller.
 */
package com.brivitor.databaseapi.batch.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "batchrestart")
public class BatchRestart {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "padcode")
    private String padCode;
    @ColumnInfo(name = "userid")
    private String userId;
    @ColumnInfo(name = "status")
    public int status;
    @ColumnInfo(name = "padname")
    private String padName;

    /**
     * Room uses this constructor and then calls setId, because the constructor itself never sets
     * id.
     */
    public BatchRestart(String padCode, String userId, int status, String padName) {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
    }

    @Ignore
    public BatchRestart() {
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    public long getId() {
        return id;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadName() {
        return padName;
    }

    @Override
    @Ignore
    public String toString() {
        return "BatchRestart{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
