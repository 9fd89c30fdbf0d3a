package android.support.v8.renderscript;

import android.content.Context;

/**
 * Stand-in for the RenderScript support library (shipped with Android's build tools, not served by the
 * registry), with the members that glide-transformations' BlurTransformation calls: the blur runs in
 * plain Java on the bitmap's pixels.
 */
public class RenderScript {

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
