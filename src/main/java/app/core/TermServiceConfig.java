/*
 * The terms-of-service address from the global settings.
 */
package app.core;

public class TermServiceConfig {
    private static final TermServiceConfig INSTANCE = new TermServiceConfig();
    private volatile String termServiceUrl;

    public static TermServiceConfig getInstance() {
        return INSTANCE;
    }

    public String getTermServiceUrl() {
        return termServiceUrl;
    }

    public void setTermServiceUrl(String termServiceUrl) {
        this.termServiceUrl = termServiceUrl;
    }
}
