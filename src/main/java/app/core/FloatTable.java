/*
 * Stores floats in a two-level HashMap, from a key object to a name to a float array indexed by i.
 * get returns NaN whenever the key, the name, the array or the index is missing. put creates
 * missing levels and grows the array to i + 1 with Arrays.copyOf, leaving new slots at 0. For
 * example, put(k, "x", 3, 1f) on an empty table stores [0, 0, 0, 1], and get(k, "x", 5) then
 * returns NaN.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;

public class FloatTable {
    public HashMap values = new HashMap();

    public float get(Object obj, String str, int i) {
        if (!this.values.containsKey(obj)) {
            return Float.NaN;
        }
        HashMap hashMap = (HashMap) this.values.get(obj);
        if (hashMap == null || !hashMap.containsKey(str)) {
            return Float.NaN;
        }
        float[] fArr = (float[]) hashMap.get(str);
        if (fArr == null) {
            return Float.NaN;
        }
        return fArr.length > i ? fArr[i] : Float.NaN;
    }

    public void put(Object obj, String str, int i, float f) {
        float[] fArr;
        HashMap hashMap;
        float[] fArr2;
        // z records whether the inner map is already stored in values; only a new map has to be
        // put back.
        boolean z = true;
        if (!this.values.containsKey(obj)) {
            z = false;
            hashMap = new HashMap();
        } else {
            hashMap = (HashMap) this.values.get(obj);
            if (hashMap == null) {
                hashMap = new HashMap();
                z = false;
            }
        }
        if (!hashMap.containsKey(str)) {
            fArr = new float[(i + 1)];
            fArr[i] = f;
        } else {
            float[] fArr3 = (float[]) hashMap.get(str);
            if (fArr3 == null) {
                fArr2 = new float[0];
            } else {
                fArr2 = fArr3;
            }
            if (fArr2.length <= i) {
                fArr2 = Arrays.copyOf(fArr2, i + 1);
            }
            fArr = fArr2;
            fArr[i] = f;
        }
        hashMap.put(str, fArr);
        if (!z) {
            this.values.put(obj, hashMap);
        }
    }
}
