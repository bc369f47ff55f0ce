/*
 * Maps animation progress through 1 − e^(−input/d)·cos(f·input): the result is 0 at input 0, then
 * swings around 1, and the swings shrink as input grows.
 */
package unnamed;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    double d = 1;
    double f = 10;

    public ElasticInterpolator(double d, double f) {
        this.d = d;
        this.f = f;

    }


    @Override
    public float getInterpolation(float input) {

        return (float) (-1 * Math.pow(Math.E, -input / d) * Math.cos(f * input) + 1);
    }
}
