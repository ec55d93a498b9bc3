/*
 * Assigns the accepted content MIME types on an EditorInfo by storing the given array reference
 * directly.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtil {
	public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
		editorInfo.contentMimeTypes = contentMimeTypes;
	}
}
