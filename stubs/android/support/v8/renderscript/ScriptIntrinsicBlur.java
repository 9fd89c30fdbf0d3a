package android.support.v8.renderscript;

/**
 * Stand-in for RenderScript's blur (see RenderScript): a box blur of the given radius, across and
 * then down, on each ARGB channel.
 */
public class ScriptIntrinsicBlur {

    private int[] input;
    private int radius = 5;

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setInput(Allocation allocation) {
        input = allocation.pixels.clone();
    }

    public void setRadius(float radius) {
        this.radius = Math.max(1, Math.round(radius));
    }

    public void forEach(Allocation output) {
        int[] across = new int[input.length];
        blur(input, across, output.width, output.height, 1, output.width);
        blur(across, output.pixels, output.height, output.width, output.width, 1);
    }

    /** Averages each pixel of every line with its neighbours within the radius along the line. */
    private void blur(int[] from, int[] to, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int lo = Math.max(0, i - radius);
                int hi = Math.min(length - 1, i + radius);
                int a = 0, r = 0, g = 0, b = 0;
                for (int j = lo; j <= hi; j++) {
                    int c = from[start + j * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = hi - lo + 1;
                to[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
