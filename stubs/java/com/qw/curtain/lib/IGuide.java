/*
 * Stand-in for the Curtain guide library (not served): dims the screen in a full-screen dialog
 * and leaves a rounded hole over the highlighted views; dismissGuide() closes it.
 */
package com.qw.curtain.lib;

public interface IGuide {
    void dismissGuide();
}
