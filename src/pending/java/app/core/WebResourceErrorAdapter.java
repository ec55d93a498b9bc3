/*
 * Wraps a web resource error that comes either from the platform or through a proxied boundary
 * interface, and reads its description and code from whichever path the feature flags allow. Each
 * constructor fills one side. The getters build the other side lazily through SdkBridge and cache
 * it in the public field.
 */
package app.core;

import android.webkit.WebResourceError;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

public class WebResourceErrorAdapter extends WebResourceErrorCompat {

  // The web resource error object that is wrapped by this adapter.
  public WebResourceError frameworkError;

  // The boundary interface corresponding to this support library object.
  public WebResourceErrorBoundaryInterface boundaryInterface;

  public WebResourceErrorAdapter(InvocationHandler invocationHandler) {
    boundaryInterface =
        (WebResourceErrorBoundaryInterface)
            ProxyFactory.createProxy(
                WebResourceErrorBoundaryInterface.class, invocationHandler);
  }

  public WebResourceErrorAdapter(WebResourceError webResourceError) {
    frameworkError = webResourceError;
  }

  @Override
  public CharSequence getDescription3() {
    FeatureSupport.UnconditionalSupport api = FeatureFlags.WEB_RESOURCE_ERROR_GET_DESCRIPTION;
    // Version support wins over the boundary path; when neither applies, the call throws instead
    // of returning a default.
    if (api.isVersionSupported()) {
      return WebErrorHelper.getErrorDescription(getFrameworkError());
    } else if (api.hasPermission()) {
      return getBoundaryInterface().getDescription();
    } else {
      throw FeatureFlags.createUnsupportedException();
    }
  }

  @Override
  public int getErrorCode2() {
    FeatureSupport.UnconditionalSupport api = FeatureFlags.WEB_RESOURCE_ERROR_GET_CODE;
    if (api.isVersionSupported()) {
      return WebErrorHelper.getErrorCode(getFrameworkError());
    } else if (api.hasPermission()) {
      return getBoundaryInterface().getErrorCode();
    } else {
      throw FeatureFlags.createUnsupportedException();
    }
  }

  public final WebResourceErrorBoundaryInterface getBoundaryInterface() {
    // Reached when the adapter was built from a framework error: the proxy wraps a handler made
    // from that error and is kept for later calls.
    if (boundaryInterface == null) {
      boundaryInterface =
          (WebResourceErrorBoundaryInterface)
              ProxyFactory.createProxy(
                  WebResourceErrorBoundaryInterface.class,
                  SdkBridge.getInstance().toBoundaryHandler(frameworkError));
    }
    return boundaryInterface;
  }

  public final WebResourceError getFrameworkError() {
    // Proxy.getInvocationHandler requires boundaryInterface to be a proxy instance, which holds
    // when it came from the InvocationHandler constructor.
    if (frameworkError == null) {
      frameworkError =
          SdkBridge.getInstance().toWebResourceError(Proxy.getInvocationHandler(boundaryInterface));
    }
    return frameworkError;
  }
}
