/*
 * Turns a list of cues and a start time into bytes: each cue's Bundle goes into one container
 * Bundle, which is then marshalled through a Parcel.
 */
package app.core;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.BundleCollectionUtil;

import android.os.Bundle;
import android.os.Parcel;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A way to serialize a list of curves to a byte array.
 */
public final class BundleSerializer
{
    public byte[] serialize(final List<Cue> curves, final long initTime)
    {
        final ArrayList<Bundle> bundles = BundleCollectionUtil.toBundleArrayList(curves, new Function<Cue, Bundle>()
        {
            @Override
            public Bundle apply(Cue value)
            {
                return value.toBundle();
            }
        });

        Bundle container = new Bundle();
        // Readers must use the same keys: "c" for the curve bundles and "d" for initTime.
        container.putParcelableArrayList("c", bundles);
        container.putLong("d", initTime);

        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(container);
        byte[] data = parcel.marshall();
        // The Parcel goes back to its pool only after marshall has copied out the bytes.
        parcel.recycle();
        return data;
    }
}
