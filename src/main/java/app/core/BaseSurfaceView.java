/*
 * Abstract SurfaceView subclass whose single constructor passes the Context straight to
 * SurfaceView.
 */
package app.core;

import android.content.Context;
import android.view.SurfaceView;

/**
 * 基础SurfaceView封装类
 */
public abstract class BaseSurfaceView extends SurfaceView {

    public BaseSurfaceView(Context context) {
        super(context);
    }

}
