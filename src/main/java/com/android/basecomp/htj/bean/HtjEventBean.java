/*
 * Data holder for an event id, a session id and a zToken. It has getters and setters, constructors
 * that fill two or all three fields, and a toString that prints every field.
 */
package com.android.basecomp.htj.bean;

import com.android.baselibrary.bean.BaseBean;

public class HtjEventBean extends BaseBean {
    private int  eventId;
    private String sessionId;
    private String zToken;

    public int getEventId() {
        return eventId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getzToken() {
        return zToken;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setzToken(String zToken) {
        this.zToken = zToken;
    }

    /**
     * All fields keep their defaults: eventId 0 and both strings null.
     */
    public HtjEventBean() {
    }

    /**
     * zToken stays null with this constructor.
     */
    public HtjEventBean(int eventId, String sessionId) {
        this.eventId = eventId;
        this.sessionId = sessionId;
    }

    public HtjEventBean(int eventId, String sessionId, String zToken) {
        this.eventId = eventId;
        this.sessionId = sessionId;
        this.zToken = zToken;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes; a null field prints inside them, for example
        // sessionId='null'.
        return "HtjEventBean{" +
                "eventId=" + eventId +
                ", sessionId='" + sessionId + '\'' +
                ", zToken='" + zToken + '\'' +
                '}';
    }
}
