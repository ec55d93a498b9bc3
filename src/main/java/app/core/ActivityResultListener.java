/*
 * Callback that receives a request code and result Intent, without a result code.
 */
package app.core;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, Intent data);
}
