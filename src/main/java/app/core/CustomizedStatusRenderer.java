/*
 * Renders a pad status view by showing the CUSTOMIED_ING status whenever the view is a
 * DeviceStatusLayout. The context, pad and callback are not consulted, and any other view type is
 * left unchanged.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.widget.status.PadStatus;
import com.brivitor.device.widget.status.DeviceStatusLayout;

   public class CustomizedStatusRenderer implements StatusViewBinder {

       @Override
       public void setDeviceStatus(Context context, PadEntity pad, ViewGroup view, PadResultCallback callback, boolean flag) {
           // The flag has no effect; this variant renders exactly as applyStatus does.
           applyStatus(context, pad, view, callback);
       }

       @Override
       public void applyStatus(Context context, PadEntity pad, ViewGroup view, PadResultCallback callback) {
           if (view instanceof DeviceStatusLayout) {
               ((DeviceStatusLayout) view).showPadStatus(PadStatus.CUSTOMIED_ING);
           }
       }
   }
