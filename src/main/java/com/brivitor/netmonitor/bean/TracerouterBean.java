/*
 * Holds one row of the traceroute list: type chooses between hop rows, address headers and title
 * rows, and status marks a title finished or, with FAIL_STATUS, failed. The string fields carry
 * per-hop figures, the row's own content and the merged traceroute text. It has plain accessors
 * only and, unlike PingBean, is not Serializable.
 */
package com.brivitor.netmonitor.bean;

public class TracerouterBean {

    /**
     * Codes 17 and 18 equal PingBean.REAL_PING and TITLE_PING, and the activity also tests ping
     * rows against these constants, so changing them affects both lists.
     */
    public static final int REAL_TRACEROUTE_TYPE = 17;
    public static final int ADDRESS_HEADER_TYPE = 20;
    public static final int TITLE_TYPE = 18;
    /**
     * FAIL_STATUS (19) is a status value, not a type: the activity stores it with setStatus on a
     * title row when a traceroute produced no hops.
     */
    public static final int FAIL_STATUS = 19;

    /**
     * A fresh bean has type 0 and status 0, so its status reads as TRACEROUTE_NOT_FINIST while its
     * type matches none of the codes above.
     */
    public static final int TRACEROUTE_FINIST = 1;
    public static final int TRACEROUTE_NOT_FINIST = 0;

    private String address;
    private String sequence;
    private String size;
    private String bytes;
    private String ttl;
    private int type;
    private String los;
    private String min;
    private String avg;
    private String max;
    private String ping;
    /**
     * traceroute holds the joined content of all hop rows sharing this row's address, written by
     * the activity's onTracerouteResult; content is this row's own text.
     */
    private String traceroute;
    private String content;
    private int status;

    public String getAddress() {
        return address;
    }

    public String getAvg() {
        return avg;
    }

    public String getBytes() {
        return bytes;
    }

    public String getContent() {
        return content;
    }

    public String getLos() {
        return los;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getPing() {
        return ping;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getTraceroute() {
        return traceroute;
    }

    public String getTtl() {
        return ttl;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setBytes(String bytes) {
        this.bytes = bytes;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLos(String los) {
        this.los = los;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setPing(String ping) {
        this.ping = ping;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTraceroute(String traceroute) {
        this.traceroute = traceroute;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TracerouterBean{" +
                "address='" + address + '\'' +
                ", sequence='" + sequence + '\'' +
                ", size='" + size + '\'' +
                ", bytes='" + bytes + '\'' +
                ", ttl='" + ttl + '\'' +
                ", type=" + type +
                ", los='" + los + '\'' +
                ", min='" + min + '\'' +
                ", avg='" + avg + '\'' +
                ", max='" + max + '\'' +
                ", ping='" + ping + '\'' +
                ", traceroute='" + traceroute + '\'' +
                ", content='" + content + '\'' +
                ", status=" + status +
                '}';
    }
}
