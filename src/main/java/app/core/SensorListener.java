package app.core;

public interface SensorListener {
  void onReset();

  void onSensorChanged(long timestamp, float[] values);
}
