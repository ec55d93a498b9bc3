/*
 * Stand-in for the EngageLab push SDK (not served): there is no push server here, so no message
 * ever arrives; push on/off is kept as a flag and the settings call opens the system
 * notification settings.
 */
package com.engagelab.privates.push.api;

public class AliasMessage {
    private final int sequence;
    private final String alias;
    private final int code;

    public AliasMessage(int sequence, String alias, int code) {
        this.sequence = sequence;
        this.alias = alias;
        this.code = code;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getCode() {
        return code;
    }
}
