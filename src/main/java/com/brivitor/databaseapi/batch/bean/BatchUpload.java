/*
 * Room entity for the batchupload table: each row ties a pad code and pad name to a user id and an
 * int status, under an id generated on insert. Its columns and accessors match BatchReset; only
 * the table differs, and BatchOperatorDao keeps separate queries for it.
 */
package com.brivitor.databaseapi.batch.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.baselibrary.bean.BaseBean;

@Entity(tableName = "batchupload")
public class BatchUpload extends BaseBean {

    /**
     * A bean built by either constructor keeps id 0, which autoGenerate reads as unset, so
     * inserting it adds a fresh row. Set an existing id to replace that row instead.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    @ColumnInfo(name = "padcode")
    private String padCode;
    @ColumnInfo(name = "userid")
    private String userId;
    /**
     * The field is public and also has getStatus and setStatus, so code can write it directly as
     * well as through the setter.
     */
    @ColumnInfo(name = "status")
    public int status;
    @ColumnInfo(name = "padname")
    private String padName;

    public BatchUpload(String padCode, String userId, int status, String padName) {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
    }

    @Ignore
    public BatchUpload() {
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
        return "BatchUpload{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
