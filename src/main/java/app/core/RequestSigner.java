/*
 * Signs a request parameter map and supplies base URL, channel, token and a retry count setting.
 */
package app.core;

import java.util.Map;

public interface RequestSigner {

    Map sign(Map params);

    String getBaseUrl();

    String getChannel();

    void setRetryCount(int count);

    String getAccessToken();
}
