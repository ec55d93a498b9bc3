/*
 * Wraps one IBinder so it can be sent inside a Parcel; CREATOR rebuilds an instance on the
 * receiving side through the Parcel constructor.
 */
package com.brabefen.andinvoker.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {
    public IBinder binder;

    public BinderParcelable(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; the Parcel constructor reads it back, so any added field needs a
        // matching read in the same order.
        dest.writeStrongBinder(this.binder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BinderParcelable(Parcel in) {
        this.binder = in.readStrongBinder();
    }

    public static final Creator<BinderParcelable> CREATOR = new Creator<BinderParcelable>() {
        @Override
        public BinderParcelable createFromParcel(Parcel source) {
            return new BinderParcelable(source);
        }

        @Override
        public BinderParcelable[] newArray(int size) {
            return new BinderParcelable[size];
        }
    };
}
