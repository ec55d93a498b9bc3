/*
 * Stand-in for the LINE login SDK (not served): the login intent opens nothing that can sign in,
 * and every login result is CANCEL, so the user is never signed in.
 */
package com.linecorp.linesdk;

public enum LineApiResponseCode { SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR }
