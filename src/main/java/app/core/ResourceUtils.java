/*
 * Static helpers for loading resources: drawables go through AppCompatResources, and
 * color state lists go through ColorResourceHelper.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class ResourceUtils {

    public static Drawable getDrawable(Context context, int res){
        return AppCompatResources.getDrawable(context,res);
    }

    public static ColorStateList getColorStateList(Context context, int id){return ColorResourceHelper.getColorStateList(context,id);}
}
