/*
 * Rebuilds a Cue from a marshalled Bundle byte range: the bundle list under key "c" becomes Curve
 * objects, and the long under "d" is passed along with the caller's duration.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public final class ParcelableDataParser {
    public Cue fromBytes(long durationUs, byte[] data, int offset, int length) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, offset, length);
        // unmarshall leaves the position at the end of the data, so it must be rewound before
        // readBundle.
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
        parcel.recycle();
        ArrayList<Bundle> curveBundles = (ArrayList<Bundle>) Assertions.checkNotNull(bundle.getParcelableArrayList("c"));
        return new Cue(CollectionUtil.transform(Curve::fromBundle, curveBundles), durationUs, bundle.getLong("d"));
    }
}
