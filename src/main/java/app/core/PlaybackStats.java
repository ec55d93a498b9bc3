/*
 * Holds counters, sums and averages for a streaming session: network delay, packet loss, frame
 * delay, playback and render frame-rate buckets, jank and reconnects. toString turns them into one
 * JSON string. Every field is public and written from outside; nothing in this class increments,
 * averages or resets a value. The three setters keep the current value when given out-of-range
 * input. toString reads each field in turn at call time and rebuilds the JSON on every call.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackStats {
    /**
     * Stored only when positive via setReportInterval; toString never emits it.
     */
    public int reportInterval = 0;
    /**
     * The count, max and average here go out through their getters. netWorkDelaySum and
     * packetLossSum are kept but never written to the JSON.
     */
    public long netWorkDelayNum = 0;
    public int netWorkDelayMaxValue = 0;
    public double netWorkDelayAverageValue = 0.0d;
    public long netWorkDelaySum = 0;
    public long packetLossSum = 0;
    /**
     * Separate from netWorkDelayAverageValue: this one is written as a "#.###" string, the other
     * as a raw double.
     */
    public double netWorkDelayAverage = 0.0d;
    /**
     * Delay bucket counters, each copied under a key equal to its field name.
     * networkDelayTotalCount is written as stored, not summed from the buckets.
     */
    public long networkDelayTotalCount = 0;
    public long networkDelay30LowCount = 0;
    public long networkDelay30to50Count = 0;
    public long networkDelay50to70Count = 0;
    public long networkDelay70to100Count = 0;
    public long networkDelay100to150Count = 0;
    public long networkDelay150to200Count = 0;
    public long networkDelay200to300Count = 0;
    public long networkDelay300HighCount = 0;
    /**
     * Playback frame-rate buckets, exported as raw longs under their field names; no total is
     * derived from them here.
     */
    public long playbackfpsTotalCount = 0;
    public long playbackfps5LowCount = 0;
    public long playbackfps5to10Count = 0;
    public long playbackfps10to15Count = 0;
    public long playbackfps15to20Count = 0;
    public long playbackfps20to25Count = 0;
    public long playbackfps25to30Count = 0;
    public long playbackfps30to60Count = 0;
    public long playbackfps60HighCount = 0;
    /**
     * renderFpsSum is the divisor for both stutter ratios in toString. While it is zero or
     * negative, both ratios are written as the number 0.
     */
    public long renderFpsSum = 0;
    public long renderFpsTotalCount = 0;
    public long renderFps5LowCount = 0;
    public long renderFps5to10Count = 0;
    public long renderFps10to15Count = 0;
    public long renderFps15to20Count = 0;
    public long renderFps20to25Count = 0;
    public long renderFps25to30Count = 0;
    public long renderFps30to60Count = 0;
    public long renderFps60HighCount = 0;
    /**
     * renderFpsAverage and renderFpsVariance are emitted as formatted strings; renderFpsSquareSum
     * is never read in this class.
     */
    public double renderFpsAverage = 0.0d;
    public double renderFpsSquareSum = 0.0d;
    public double renderFpsVariance = 0.0d;
    /**
     * Numerator of the stutter ratio. For example, jankFpsSum 12 with renderFpsSum 1000 gives
     * 0.012, written as ".012".
     */
    public long jankFpsSum = 0;
    public long jankTotalCount = 0;
    public long jank5LowCount = 0;
    public long jank5to10Count = 0;
    public long jank10to15Count = 0;
    public long jank15to20Count = 0;
    public long jank20to30Count = 0;
    public long jank30HighCount = 0;
    /**
     * Divided by totalDurationMs for stutterByTime. Like bigJankTimeSum, it appears only inside
     * that ratio and is not emitted on its own.
     */
    public long jankTimeSum = 0;
    /**
     * Big-jank counterparts of the jank fields; bigJankFpsSum feeds bigStutter exactly as
     * jankFpsSum feeds stutter.
     */
    public long bigJankFpsSum = 0;
    public long bigJankTotalCount = 0;
    public long bigJank5LowCount = 0;
    public long bigJank5to10Count = 0;
    public long bigJank10to15Count = 0;
    public long bigJank15to20Count = 0;
    public long bigJank20to30Count = 0;
    public long bigJank30HighCount = 0;
    public long bigJankTimeSum = 0;
    /**
     * Starts at 0.001 and changes only through setSamplingThreshold; toString does not report it.
     */
    public float samplingThreshold = 0.001f;
    /**
     * The count, max and average go out through getters, but the average is written under the key
     * packetLossAverageValue, not its field name.
     */
    public int packetLossRateNum = 0;
    public float packetLossRateMaxValue = 0.0f;
    public float packetLossRateAverageValue = 0.0f;
    public float packetLossSquareSum = 0.0f;
    public int frameDelayCount = 0;
    /**
     * Written as a "#.###" string. packetLossSquareSum, packetLossRateVariance and frameDelayCount
     * beside it are never read in this class.
     */
    public float packetsLossRateAverage = 0.0f;
    public float packetLossRateVariance = 0.0f;
    /**
     * Zero until setMaxSampleCount receives a positive value; not part of the JSON.
     */
    public int maxSampleCount = 0;
    /**
     * receiveFrameDelaySum is not exported; the other three frame-delay values go out through
     * their getters.
     */
    public long receiveFrameDelayNum = 0;
    public int receiveFrameDelayMaxValue = 0;
    public int receiveFrameDelayAverageValue = 0;
    public long receiveFrameDelaySum = 0;
    /**
     * Null until assigned elsewhere. toString hands the builder object itself to JSONObject.put,
     * whereas the reconnect histories are converted with toString() and skipped when null.
     */
    public StringBuilder qualityChangeInfo = null;
    /**
     * Exported by toString apart from reconnectSumTime and lastReconnectTime, which are kept here
     * but never written.
     */
    public int reconnectNum = 0;
    public int reconnectMaxNum = 0;
    public int reconnectMinNum = 8;
    public int reconnectAverageNum = 0;
    public long reconnectSumTime = 0;
    public long reconnectMaxTime = 0;
    public long reconnectMinTime = 0;
    public int reconnectMinAverageTime = 0;
    /**
     * Both histories stay null until created elsewhere; while null, their keys are left out of the
     * JSON entirely.
     */
    public StringBuilder reconnectHistoryNum = null;
    public StringBuilder reconnectHistoryTime = null;
    public long lastReconnectTime = 0;
    /**
     * Denominator for the by-time stutter ratios. setTotalDurationMs accepts any value, and at
     * zero or below both ratios are written as 0.
     */
    public long totalDurationMs = 0;

    /**
     * These getters return the live fields, and for the StringBuilder ones the same mutable
     * instance, not a copy.
     */
    public double getNetWorkDelayAverageValue() {
        return this.netWorkDelayAverageValue;
    }

    public int getNetWorkDelayMaxValue() {
        return this.netWorkDelayMaxValue;
    }

    public long getNetWorkDelayNum() {
        return this.netWorkDelayNum;
    }

    public float getPacketLossRateAverageValue() {
        return this.packetLossRateAverageValue;
    }

    public float getPacketLossRateMaxValue() {
        return this.packetLossRateMaxValue;
    }

    public int getPacketLossRateNum() {
        return this.packetLossRateNum;
    }

    public StringBuilder getQualityChangeInfo() {
        return this.qualityChangeInfo;
    }

    public int getReceiveFrameDelayAverageValue() {
        return this.receiveFrameDelayAverageValue;
    }

    public int getReceiveFrameDelayMaxValue() {
        return this.receiveFrameDelayMaxValue;
    }

    public long getReceiveFrameDelayNum() {
        return this.receiveFrameDelayNum;
    }

    public int getReconnectAverageNum() {
        return this.reconnectAverageNum;
    }

    public StringBuilder getReconnectHistoryNum() {
        return this.reconnectHistoryNum;
    }

    public StringBuilder getReconnectHistoryTime() {
        return this.reconnectHistoryTime;
    }

    public int getReconnectMaxNum() {
        return this.reconnectMaxNum;
    }

    public long getReconnectMaxTime() {
        return this.reconnectMaxTime;
    }

    public int getReconnectMinAverageTime() {
        return this.reconnectMinAverageTime;
    }

    public int getReconnectMinNum() {
        return this.reconnectMinNum;
    }

    public long getReconnectMinTime() {
        return this.reconnectMinTime;
    }

    public int getReconnectNum() {
        return this.reconnectNum;
    }

    /**
     * Zero or negative input is ignored, so the earlier interval stays.
     */
    public void setReportInterval(int i) {
        if (i > 0) {
            this.reportInterval = i;
        }
    }

    /**
     * No range check: any value, including zero or negative, is stored.
     */
    public void setTotalDurationMs(long j) {
        this.totalDurationMs = j;
    }

    @Override
    public String toString() {
        // A fresh object is built on every call. A JSONException stops filling at the failing key,
        // is printed, and the keys added so far are still returned.
        JSONObject jSONObject = new JSONObject();
        try {
            // US symbols pin '.' as the decimal separator whatever the device locale. "#.###"
            // rounds to at most three decimals, drops trailing zeros and omits a zero integer
            // part: 0.5 becomes ".5", while exactly 0 becomes "0".
            DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US);
            NumberFormat decimalFormat = new DecimalFormat("#.###", decimalFormatSymbols);
            jSONObject.put("netWorkDelayNum", getNetWorkDelayNum());
            jSONObject.put("netWorkDelayMaxValue", getNetWorkDelayMaxValue());
            // A NaN or infinite average makes JSONObject.put throw here, ending the build at this
            // key.
            jSONObject.put("netWorkDelayAverageValue", getNetWorkDelayAverageValue());
            jSONObject.put("packetLossRateNum", getPacketLossRateNum());
            jSONObject.put("packetLossRateMaxValue", getPacketLossRateMaxValue());
            jSONObject.put("packetLossAverageValue", getPacketLossRateAverageValue());
            jSONObject.put("receiveFrameDelayNum", getReceiveFrameDelayNum());
            jSONObject.put("receiveFrameDelayMaxValue", getReceiveFrameDelayMaxValue());
            jSONObject.put("receiveFrameDelayAverageValue", getReceiveFrameDelayAverageValue());
            jSONObject.put("qualityChangeInfo", getQualityChangeInfo());
            jSONObject.put("reconnectNum", getReconnectNum());
            jSONObject.put("reconnectMaxNum", getReconnectMaxNum());
            // 8 is the initial value, meaning no minimum was recorded
            jSONObject.put("reconnectMinNum", getReconnectMinNum() == 8 ? 0 : getReconnectMinNum());
            jSONObject.put("reconnectAverageNum", getReconnectAverageNum());
            jSONObject.put("reconnectMaxTime", getReconnectMaxTime());
            jSONObject.put("reconnectMinTime", getReconnectMinTime());
            jSONObject.put("reconnectMinAverageTime", getReconnectMinAverageTime());
            // Each history is converted to text and added only when it exists.
            if (this.reconnectHistoryNum != null) {
                jSONObject.put("reconnectHistoryNum", getReconnectHistoryNum().toString());
            }
            if (this.reconnectHistoryTime != null) {
                jSONObject.put("reconnectHistoryTime", getReconnectHistoryTime().toString());
            }
            // Bucket counters are written as numbers, while the averages further down are strings.
            jSONObject.put("networkDelayTotalCount", this.networkDelayTotalCount);
            jSONObject.put("networkDelay30LowCount", this.networkDelay30LowCount);
            jSONObject.put("networkDelay30to50Count", this.networkDelay30to50Count);
            jSONObject.put("networkDelay50to70Count", this.networkDelay50to70Count);
            jSONObject.put("networkDelay70to100Count", this.networkDelay70to100Count);
            jSONObject.put("networkDelay100to150Count", this.networkDelay100to150Count);
            jSONObject.put("networkDelay150to200Count", this.networkDelay150to200Count);
            jSONObject.put("networkDelay200to300Count", this.networkDelay200to300Count);
            jSONObject.put("networkDelay300HighCount", this.networkDelay300HighCount);
            jSONObject.put("playbackfpsTotalCount", this.playbackfpsTotalCount);
            jSONObject.put("playbackfps5LowCount", this.playbackfps5LowCount);
            jSONObject.put("playbackfps5to10Count", this.playbackfps5to10Count);
            jSONObject.put("playbackfps10to15Count", this.playbackfps10to15Count);
            jSONObject.put("playbackfps15to20Count", this.playbackfps15to20Count);
            jSONObject.put("playbackfps20to25Count", this.playbackfps20to25Count);
            jSONObject.put("playbackfps25to30Count", this.playbackfps25to30Count);
            jSONObject.put("playbackfps30to60Count", this.playbackfps30to60Count);
            jSONObject.put("playbackfps60HighCount", this.playbackfps60HighCount);
            jSONObject.put("renderFpsSum", this.renderFpsSum);
            jSONObject.put("renderFpsTotalCount", this.renderFpsTotalCount);
            jSONObject.put("renderFps5LowCount", this.renderFps5LowCount);
            jSONObject.put("renderFps5to10Count", this.renderFps5to10Count);
            jSONObject.put("renderFps10to15Count", this.renderFps10to15Count);
            jSONObject.put("renderFps15to20Count", this.renderFps15to20Count);
            jSONObject.put("renderFps20to25Count", this.renderFps20to25Count);
            jSONObject.put("renderFps25to30Count", this.renderFps25to30Count);
            jSONObject.put("renderFps30to60Count", this.renderFps30to60Count);
            jSONObject.put("renderFps60HighCount", this.renderFps60HighCount);
            // These four averages come out as strings in the JSON, not numbers.
            jSONObject.put("renderFpsAverage", decimalFormat.format(this.renderFpsAverage));
            jSONObject.put("renderFpsVariance", decimalFormat.format(this.renderFpsVariance));
            jSONObject.put("netWorkDelayAverage", decimalFormat.format(this.netWorkDelayAverage));
            jSONObject.put("packetsLossRateAverage", decimalFormat.format(this.packetsLossRateAverage));
            jSONObject.put("jankFpsSum", this.jankFpsSum);
            jSONObject.put("jankTotalCount", this.jankTotalCount);
            jSONObject.put("jank5LowCount", this.jank5LowCount);
            jSONObject.put("jank5to10Count", this.jank5to10Count);
            jSONObject.put("jank10to15Count", this.jank10to15Count);
            jSONObject.put("jank15to20Count", this.jank15to20Count);
            jSONObject.put("jank20to30Count", this.jank20to30Count);
            jSONObject.put("jank30HighCount", this.jank30HighCount);
            jSONObject.put("bigJankFpsSum", this.bigJankFpsSum);
            jSONObject.put("bigJankTotalCount", this.bigJankTotalCount);
            jSONObject.put("bigJank5LowCount", this.bigJank5LowCount);
            jSONObject.put("bigJank5to10Count", this.bigJank5to10Count);
            jSONObject.put("bigJank10to15Count", this.bigJank10to15Count);
            jSONObject.put("bigJank15to20Count", this.bigJank15to20Count);
            jSONObject.put("bigJank20to30Count", this.bigJank20to30Count);
            jSONObject.put("bigJank30HighCount", this.bigJank30HighCount);
            // Casting to double keeps the fraction: 12 / 1000 in long division would give 0. The
            // guard also keeps the division from running on a zero or negative sum.
            long j = this.renderFpsSum;
            if (j > 0) {
                jSONObject.put("stutter", decimalFormat.format((double) this.jankFpsSum / j));
                jSONObject.put("bigStutter", decimalFormat.format((double) this.bigJankFpsSum / this.renderFpsSum));
            } else {
                jSONObject.put("stutter", 0);
                jSONObject.put("bigStutter", 0);
            }
            if (this.totalDurationMs > 0) {
                // For example, jankTimeSum 1234 over totalDurationMs 60000 is about 0.02057,
                // formatted as ".021".
                String format = decimalFormat.format((double) this.jankTimeSum / this.totalDurationMs);
                String format2 = decimalFormat.format((double) this.bigJankTimeSum / this.totalDurationMs);
                jSONObject.put("stutterByTime", format);
                jSONObject.put("bigStutterByTime", format2);
            } else {
                jSONObject.put("stutterByTime", 0);
                jSONObject.put("bigStutterByTime", 0);
            }
        } catch (JSONException e) {
            // Only the trace is printed; toString still returns whatever was added before the
            // failure.
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public void setSamplingThreshold(float f) {
        // Values at or below 1E-4 are ignored; for example, 0.00005 leaves the default 0.001 in
        // place.
        if (f > 1E-4f) {
            this.samplingThreshold = f;
        }
    }

    public void setMaxSampleCount(int i) {
        // Only positive counts are stored; otherwise maxSampleCount keeps its prior value,
        // initially 0.
        if (i > 0) {
            this.maxSampleCount = i;
        }
    }
}
