/*
 * Computes sunrise and sunset times for a timestamp and coordinates, storing them with a day/night
 * flag in public fields. A caller runs computeSunEvent and then reads riseTime, setTime and
 * sunState from the same instance; each call overwrites all three. getInstance creates the shared
 * instance lazily, without locking.
 */
package app.core;

public class SunTimeCalculator {

    public static SunTimeCalculator instance;


    public long riseTime;
    public long setTime;
    public int sunState;


    public static SunTimeCalculator getInstance() {
        if (instance == null) {
            instance = new SunTimeCalculator();
        }
        return instance;
    }


    // Computes both sun event times for the given moment and location; -1 when the sun neither rises nor sets.
    // sunState is 0 between riseTime and setTime, 1 otherwise.
    public void computeSunEvent(long date, double latitude, double longitude) {
        float dTime = (date - 946728000000L) / 8.64E07F;
        float M = 0.01720197F * dTime + 6.24006F;
        double L = Math.sin(M) * 0.03341960161924362 + M + Math.sin(2.0F * M) * 0.00034906598739326
                + Math.sin(M * 3.0F) * 5.236000106378924e-06 + 1.796593063 + 3.141592653589793;
        double lngW = -longitude / 360.0;
        double Jtr = Math.round(dTime - 0.0009F - lngW) + 0.0009F + lngW + Math.sin(M) * 0.0053 + Math.sin(2.0 * L) * -0.0069;
        double jdec = Math.asin(Math.sin(L) * Math.sin(0.4092797040939331));
        double latRad = 0.01745329238474369 * latitude;
        double cosHA = (Math.sin(-0.10471975803375244) - Math.sin(latRad) * Math.sin(jdec)) / (Math.cos(latRad) * Math.cos(jdec));
        // acos is defined only on [-1, 1], so values outside that range return early with both
        // times set to -1. A cosHA at or above 1 sets sunState 1, and one at or below -1 sets 0.
        if (cosHA >= 1.0) {
            this.sunState = 1;
            this.riseTime = -1L;
            this.setTime = -1L;
            return;
        }
        if (cosHA <= -1.0) {
            this.sunState = 0;
            this.riseTime = -1L;
            this.setTime = -1L;
            return;
        }
        double HA = (float) (Math.acos(cosHA) / 6.283185307179586);
        this.riseTime = Math.round((Jtr - HA) * 8.64E07) + 946728000000L;
        this.setTime = Math.round((Jtr + HA) * 8.64E07) + 946728000000L;
        // Example: riseTime 1000, setTime 5000 and date 3000 give sunState 0; date 6000 gives 1.
        if (this.riseTime < date && this.setTime > date) {
            this.sunState = 0;
        } else {
            this.sunState = 1;
        }

    }

}
