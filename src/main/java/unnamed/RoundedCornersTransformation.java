/*
 * Picasso transformation that redraws a bitmap with rounded corners inside a transparent margin.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // A 100x80 source with margin 4 fills (4,4) to (96,76) with corners of the given radius;
        // the rest of the new ARGB_8888 bitmap stays transparent.
        canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

        if (source != output) {
            // Picasso expects the source to be recycled when a new bitmap is returned; output is
            // always new here.
            source.recycle();
        }

        return output;
    }

    @Override
    public String key() {
        // Picasso uses this in its cache key, so each radius and margin pair is cached separately.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
