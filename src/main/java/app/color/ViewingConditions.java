/*
 * Computes, once at class load, a single CAM16 viewing-conditions instance from ViewFinder's white
 * point and background luminance, using an average surround. The static block derives the factors
 * in sequence, because later ones read earlier ones. It then stores them in final fields of
 * DEFAULT.
 */
package app.color;

/**
 * Viewing conditions parameters for CAM16.
 */
public final class ViewingConditions {

    public static final ViewingConditions DEFAULT;

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    static {
        float[] whitePoint = ViewFinder.whitePoint;
        // Scales ViewFinder's background luminance by a fixed factor and divides it by 100; every
        // later luminance term reads this value.
        float adaptingLuminance = (float) (ViewFinder.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] aM = ViewFinder.xyzToCone;
        // Multiplies the white point by the rows of xyzToCone. This gives the cone responses of
        // white, which the per-channel gains and the adapted white both use.
        float rW = whitePoint[0] * aM[0][0] + whitePoint[1] * aM[0][1] + whitePoint[2] * aM[0][2];
        float gW = whitePoint[0] * aM[1][0] + whitePoint[1] * aM[1][1] + whitePoint[2] * aM[1][2];
        float bW = whitePoint[0] * aM[2][0] + whitePoint[1] * aM[2][1] + whitePoint[2] * aM[2][2];
        // Average surround
        float f = 1.0f;
        // f is fixed at 1.0, so c is always 0.69 and the 0.655 branch is never taken.
        float c = (f >= 0.9f) ? 0.69f : 0.655f;
        float nc = 1.0f;
        float d = nc * (1.0f - ((1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f)));
        // Clamps the degree of adaptation to the range 0 to 1. For example, an adapting luminance
        // of 0 gives 1 - exp(-42/92)/3.6, which is about 0.82 and already inside the range.
        if (d > 1.0) {
            d = 1.0f;
        } else if (d < 0.0) {
            d = 0.0f;
        }
        // Each gain blends full adaptation (100/W) with no adaptation (1) by the weight d; with d
        // = 1 and rW = 95, rgbD0 is about 1.053.
        float rgbD0 = d * (100.0f / rW) + 1.0f - d;
        float rgbD1 = d * (100.0f / gW) + 1.0f - d;
        float rgbD2 = d * (100.0f / bW) + 1.0f - d;
        float[] rgbD = new float[]{rgbD0, rgbD1, rgbD2};

        // Luminance-level adaptation factor
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance
                + 0.1f * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0);
        float n = ViewFinder.backgroundLuminance() / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float ncb = nbb;
        float[] rgbA0 = new float[]{
                (float) Math.pow(fl * rgbD[0] * rW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[1] * gW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[2] * bW / 100.0, 0.42)
        };
        float[] rgbA = new float[3];
        rgbA[0] = 400.0f * rgbA0[0] / (rgbA0[0] + 27.13f);
        rgbA[1] = 400.0f * rgbA0[1] / (rgbA0[1] + 27.13f);
        rgbA[2] = 400.0f * rgbA0[2] / (rgbA0[2] + 27.13f);
        // The adapted white's channels are weighted 2, 1 and 0.05 and then scaled by nbb to give
        // aw.
        float a = (2.0F * rgbA[0] + (1.0F * rgbA[1]) + (0.05F * rgbA[2])) * nbb;

        DEFAULT = new ViewingConditions(
                n,
                a,
                nbb,
                ncb,
                c,
                nc,
                rgbD,
                fl,
                (float) Math.pow(fl, 0.25),
                z);
    }

    public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbD,
                             float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }
}
