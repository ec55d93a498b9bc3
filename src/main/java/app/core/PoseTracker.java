/*
 * Turns buffered, timestamped rotation vectors into 4x4 OpenGL pose matrices. addPose fills the
 * buffer, and getPoseMatrix takes the entry for a time and converts it to a rotation. It then
 * prefixes that rotation with a rotation about the Y axis, fixed from the first pose after reset.
 */
package app.core;

import android.opengl.Matrix;

public final class PoseTracker {
  public final float[] billboardMatrix = new float[16];
  public boolean billboardReady;
  public final float[] rotationMatrix = new float[16];

  public final TimedRingBuffer poseBuffer = new TimedRingBuffer();

  /**
   * Builds a rotation about Y from the x and z entries of the rotation's third column; for example
   * u=1, v=0 gives out[2]=1, out[8]=-1, out[0]=out[10]=0.
   */
  public static void computeBillboard(float[] out, float[] pose) {
    android.opengl.Matrix.setIdentityM(out, 0);
    float u = pose[8];
    float v = pose[10];
    float f = (float) Math.sqrt(u * u + v * v);

    out[2] = u / f;
    out[10] = v / f;
    out[8] = -u / f;
    out[0] = v / f;
  }

  public static void computeRotation(float[] out, float[] pose) {
    float x = pose[0];
    float y = -pose[1];
    float z = -pose[2];
    // The vector length is the angle in radians, and a zero length yields the identity.
    float angle = Matrix.length(x, y, z);
    if (angle != 0) {
      Matrix.setRotateM(out, 0, (float) Math.toDegrees(angle), x / angle, y / angle, z / angle);
    } else {

      android.opengl.Matrix.setIdentityM(out, 0);
    }
  }

  public boolean getPoseMatrix(float[] out, long timeUs) {
    float[] pose = (float[]) poseBuffer.pollUpToForced(timeUs);
    if (pose == null) {
      return false;
    }
    computeRotation(rotationMatrix, pose);
    if (!billboardReady) {
      computeBillboard(billboardMatrix, rotationMatrix);
      billboardReady = true;
    }
    Matrix.multiplyMM(out, 0, billboardMatrix, 0, rotationMatrix, 0);
    return true;
  }

  public PoseTracker() {}

  public void reset() {
    poseBuffer.clear();
    billboardReady = false;
  }

  public void addPose(long timeUs, float[] pose) {
    this.poseBuffer.put(timeUs, pose);
  }
}
