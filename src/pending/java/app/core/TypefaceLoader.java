/*
 * Builds Typeface objects from several sources and picks the closest font for a requested style.
 * Stream and resource inputs are first written to the File returned by m55.e, loaded with
 * Typeface.createFromFile, and the file is then deleted; any failure on that path yields null
 * rather than an exception. Font matching turns an Android style flag into a target weight and
 * italic flag, then scores every candidate through a FontCandidate that reads those two values.
 * Subclasses supply the creation from info arrays and families.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.core.ae1;
import app.core.ce1;
import app.core.m55;

public abstract class TypefaceLoader {
    public ConcurrentHashMap typefaceCache = new ConcurrentHashMap();

    public static Object selectBestCandidate(Object[] candidates, int style, TypefaceLoader.FontCandidate fontCandidate) {
        // Bit 1 of style selects bold (weight 700, else 400) and bit 2 selects italic, so style 3
        // asks for a 700 italic face.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        return findBestCandidate(candidates, weight, italic, fontCandidate);
    }

    /**
     * Returns null for an empty array. For target 700 italic, a 400 upright font ranks 1 + 300*2 =
     * 601, a 700 upright font ranks 1 and a 600 italic font ranks 200, so the 700 upright font
     * wins; on equal rank the earlier candidate stays, because only a strictly lower rank replaces
     * it.
     */
    public static Object findBestCandidate(Object[] candidates, int targetWeight, boolean targetItalic, TypefaceLoader.FontCandidate fontCandidate) {
        Object best = null;
        int bestRank = Integer.MAX_VALUE;

        for (Object candidate : candidates) {
            // Weight distance counts double; a style mismatch adds one
            int weightDiff = Math.abs(fontCandidate.getWeight(candidate) - targetWeight);
            int rank = (fontCandidate.isItalic(candidate) == targetItalic ? 0 : 1) + weightDiff * 2;
            if (best == null || bestRank > rank) {
                best = candidate;
                bestRank = rank;
            }
        }

        return best;
    }

    public Typeface createFromFontInfoWithFallback(Context context, CancellationSignal cancellationSignal, List fontList, int style) {
        // The base implementation always throws; only a subclass that overrides it can serve this
        // call.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontInfos(Context context, CancellationSignal cancellationSignal, ce1.b[] fonts, int style);

    public abstract Typeface createFromFamily(Context context, ae1.c family, Resources resources, int style);

    public Typeface createFromStream(Context context, InputStream is) {
        // If no File can be obtained, the method returns null without reading the stream.
        File dir = m55.e(context);
        if (dir == null) {
            return null;
        } else {
            Typeface typeface;
            try {
                // A false result from m55.d returns null; the finally block still deletes the
                // file.
                if (!m55.d(dir, is)) {
                    return null;
                }

                typeface = Typeface.createFromFile(dir.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Deletion runs on every exit once the file was obtained, including the successful
                // one, so no font file is left behind.
                dir.delete();
            }

            return typeface;
        }
    }

    public Typeface createFromResource(Context context, Resources res, int id, String cookie, int compressionAlg) {
        File dir = m55.e(context);
        if (dir == null) {
            return null;
        } else {
            Typeface typeface;
            try {
                // Same sequence as createFromStream, except m55.c fills the file from the resource
                // id.
                if (!m55.c(dir, res, id)) {
                    return null;
                }

                typeface = Typeface.createFromFile(dir.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                dir.delete();
            }

            return typeface;
        }
    }

    public ce1.b findBestFont(ce1.b[] fonts, int style) {
        // The anonymous FontCandidate reads weight through e() and italic through f() of each
        // ce1.b, so the generic scoring in findBestCandidate applies to font-info arrays.
        return (ce1.b) selectBestCandidate(fonts, style, new TypefaceLoader.FontCandidate() {
            @Override
            public int getWeight(Object o) {
                return this.weightOf((ce1.b) o);
            }

            @Override
            public boolean isItalic(Object o) {
                return this.italicOf((ce1.b) o);
            }

            public int weightOf(ce1.b o) {
                return o.e();
            }

            public boolean italicOf(ce1.b font) {
                return font.f();
            }
        });
    }

    public interface FontCandidate {
        boolean isItalic(Object candidate);

        int getWeight(Object candidate);
    }
}
