/*
 * Contract for painting onto a Canvas and building indicator tile bounds from step counts.
 */
package app.core;

import android.graphics.Canvas;

public interface CanvasDrawer {
  void draw(Canvas canvas);

  AbstractIndicatorDrawer.IndicatorBounds createTile(int totalStep, int currentStep);
}
