/*
 * Holds one type-change record, with start, end and change times, a result code, the original and
 * target types and free-form history text, and renders it as a JSON string. Fields are public and
 * also reachable through plain getters and setters, so nothing checks the values or their order.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeRecord {

    public long startTime;
    public long endTime;
    public long changeTime;
    public int changeResult;
    public String originalType;
    public String targetType;
    public String historicalInfo;

    public int getChangeResult() {
        return changeResult;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public String getHistoricalInfo() {
        return historicalInfo;
    }

    public String getOriginalType() {
        return originalType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setChangeResult(int changeResult) {
        this.changeResult = changeResult;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setHistoricalInfo(String historicalInfo) {
        this.historicalInfo = historicalInfo;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public String toString() {
        // A fresh JSON object is built on each call with fixed keys, so any reader of this text
        // must use them exactly as written here, changResult included.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("changeStartTime", getStartTime());
            jsonObject.put("changeEndTime", getEndTime());
            jsonObject.put("changeTime", getChangeTime());
            jsonObject.put("changResult", getChangeResult());
            jsonObject.put("originalType", getOriginalType());
            jsonObject.put("targetType", getTargetType());
            jsonObject.put("historicalInfo", getHistoricalInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
