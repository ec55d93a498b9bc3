/*
 * Sets a CompoundButton's checked state, calling setChecked only when the requested state differs
 * from the current one.
 */
package app.core;

import android.widget.CompoundButton;

public abstract class CompoundButtonUtils
{
  public static void setCheckedIfChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramCompoundButton.isChecked() != paramBoolean) {
      paramCompoundButton.setChecked(paramBoolean);
    }
  }
}
