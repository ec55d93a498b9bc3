/*
 * Throws ClassCastException for any non-null argument and returns normally only for null.
 */
package app.core;

public abstract class CastUtils{

    public static void requireNull(Object object){
        if(object!= null){
            throw new ClassCastException();
        }
    }

}
