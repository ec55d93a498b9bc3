/*
 * Stand-in for the EngageLab push SDK (not served): there is no push server here, so no message
 * ever arrives; push on/off is kept as a flag and the settings call opens the system
 * notification settings.
 */
package com.engagelab.privates.push.api;

public class CustomMessage {
}
