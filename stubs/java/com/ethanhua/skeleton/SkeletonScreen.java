/*
 * Stand-in for the Skeleton library (not served): the show/hide contract of a placeholder screen.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
