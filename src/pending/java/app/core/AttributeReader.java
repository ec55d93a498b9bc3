/*
 * Reads typed values from a TypedArray only when the XML element being parsed actually declares
 * the attribute in the android namespace, and otherwise returns the caller's default or null. Each
 * getter takes the attribute name, which is checked against the parser through hasAttribute, and
 * the TypedArray index to read, so the two must refer to the same attribute. obtainAttributes
 * produces the TypedArray these getters read from.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public abstract class AttributeReader {

    public static boolean getBooleanAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, boolean z) {
        return !hasAttribute(xmlPullParser, str) ? z : typedArray.getBoolean(i, z);
    }

    public static int getColorAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int defaultValue) {
        return !hasAttribute(xmlPullParser, str) ? defaultValue : typedArray.getColor(i, defaultValue);
    }

    /**
     * Returns null when the attribute is absent and throws for an unresolved theme attribute. A
     * literal color is wrapped in a single-state list; any other value is treated as a resource
     * reference and loaded through ColorResources with the given theme.
     */
    public static ColorStateList getColorStateListAttr(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        // Type 2 is an unresolved theme attribute; 28..31 are the plain color int types
        if (typedValue.type == 2) {
            throw new UnsupportedOperationException("Failed to resolve attribute at index " + i + ": " + typedValue);
        } else if (typedValue.type < 28 || typedValue.type > 31) {
            return ColorResources.getColorStateList(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
        } else {
            return toColorStateList(typedValue);
        }
    }

    public static ColorStateList toColorStateList(TypedValue typedValue) {
        return ColorStateList.valueOf(typedValue.data);
    }

    /**
     * Uses the same color-int range as getColorStateListAttr, and falls back to defaultValue both
     * when the attribute is absent and when inflating the referenced resource returns
     * null.
     */
    public static ComplexColor getComplexColorAttr(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i, int defaultValue) {
        if (!hasAttribute(xmlPullParser, str)) {
            return ComplexColor.fromColor(defaultValue);
        }
        TypedValue typedValue = new TypedValue();
        typedArray.getValue(i, typedValue);
        if (typedValue.type >= 28 && typedValue.type <= 31) {
            return ComplexColor.fromColor(typedValue.data);
        }
        ComplexColor complexColor = ComplexColor.inflate(typedArray.getResources(), typedArray.getResourceId(i, 0), theme);
        return complexColor != null ? complexColor : ComplexColor.fromColor(defaultValue);
    }

    public static float getFloatAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, float f) {
        return !hasAttribute(xmlPullParser, str) ? f : typedArray.getFloat(i, f);
    }

    public static int getIntAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int defaultValue) {
        return !hasAttribute(xmlPullParser, str) ? defaultValue : typedArray.getInt(i, defaultValue);
    }

    public static int getResourceIdAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i, int defaultValue) {
        return !hasAttribute(xmlPullParser, str) ? defaultValue : typedArray.getResourceId(i, defaultValue);
    }

    public static String getStringAttr(TypedArray typedArray, XmlPullParser xmlPullParser, String str, int i) {
        if (!hasAttribute(xmlPullParser, str)) {
            return null;
        }
        return typedArray.getString(i);
    }

    /**
     * Only presence matters: the attribute counts as declared whenever the parser returns any
     * non-null value for it.
     */
    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    /**
     * With no theme, values are read without theme resolution. With a theme,
     * obtainStyledAttributes is called with a zero default style attribute and a zero default
     * style resource, so no default style is applied.
     */
    public static TypedArray obtainAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        return theme == null ? resources.obtainAttributes(attributeSet, iArr) : theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }
}
