/*
 * Requests P2P information for a device id through a presenter and reduces the callback result to
 * one value for the listener. That value is the first remote entry of the first result, or null
 * when the list is empty, an error occurs or the request fails. The request starts in
 * fetchP2pInfo, and the answer arrives later through the anonymous view's callbacks, where loading
 * and end events are ignored.
 */
package app.core;

import android.content.Context;

import com.brivitor.device.bean.P2pInfoBean;
import com.brivitor.device.presenter.imp.P2pInfoPresenterImp;
import com.brivitor.device.view.P2pInfoView;

import java.util.List;

public class P2pInfoFetcher {
  public void fetchP2pInfo(Context context, String gdid, final P2pControlListener listener) {
    P2pInfoPresenterImp presenterImp = new P2pInfoPresenterImp(new P2pInfoView() {
      @Override
      public void getP2pInfo(List<P2pInfoBean.ResultInfoBean.ListBean> result) {
        // A null listener turns every callback into a no-op.
        if (listener != null) {
          if (result != null && result.size() > 0) {
            // Only the first result and its first remote entry are used; the rest are ignored.
            if (result.get(0).getRemoteList() != null && result.get(0).getRemoteList().size() > 0) {
              listener.onP2pControlInfo(result.get(0).getRemoteList().get(0));
            } else {
              listener.onP2pControlInfo(null);
            }
          } else {
            listener.onP2pControlInfo(null);
          }
        }
      }

      @Override
      public void onLoading() {

      }


      @Override
      public void onEnd() {

      }

      @Override
      public void onError(int code, String message) {
        // Errors are mapped to null, like an empty result, so the listener cannot tell them apart.
        if (listener != null) {
          listener.onP2pControlInfo(null);
        }
      }

      @Override
      public void onRequestFail(int code, String message) {
        if (listener != null) {
          listener.onP2pControlInfo(null);
        }
      }

    });
    // Starts the request; the listener is notified only through the view callbacks above.
    presenterImp.getP2pInfo(context, gdid);
  }
}
