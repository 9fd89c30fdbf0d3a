/*
 * Plays decoded frames one at a time: while running, e() asks the request builder f for one frame,
 * aimed at an a_2 target that keeps the bitmap and posts message 1 to the handler at the frame's
 * due time. The handler's c_2 callback then calls a(frame), which makes it the current frame g,
 * tells the callback its index, sends the previous frame as message 2 and requests the next one.
 * Flag d means playing, e means a request is in flight, and h, set by c(), makes late frames go
 * out as message 2 instead of being shown.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.g_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

class f_2 {
    private final b_2 a;
    private a_2 g;
    private final Handler c;
    private final com.bumptech.glide.b.a_2 b;
    /**
     * True between a() and b(); e() requests nothing while it is false.
     */
    private boolean d = false;
    /**
     * True while one frame request is outstanding, so at most one is in flight.
     */
    private boolean e = false;
    /**
     * Set by c() and reset by a(); while true, arriving frames are never made current.
     */
    private boolean h;
    private com.bumptech.glide.e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f;

    public interface b_2 {
        void b(int index);
    }

    /**
     * Passes a null handler so the other constructor creates the main-looper one, and builds the
     * request builder once from the given dimensions.
     */
    public f_2(Context context, b_2 callback, com.bumptech.glide.b.a_2 gifDecoder, int targetDimen, int targetDimen2) {
        this(callback, gifDecoder, null, a(context, gifDecoder, targetDimen, targetDimen2, g_2.a(context).a()));
    }

    f_2(b_2 callback, com.bumptech.glide.b.a_2 gifDecoder, Handler handler, com.bumptech.glide.e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // The default handler runs on the main looper, so c_2 and every call of a(frame) from it
        // run on the main thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c_2());
        }

        this.a = callback;
        this.b = gifDecoder;
        this.c = handler;
        this.f = requestBuilder;
    }

    /**
     * Swaps f for the builder f.b(...) returns; only requests made after this call use it, so a
     * frame already in flight keeps the old builder.
     */
    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        if (transformation == null) throw new NullPointerException("Transformation must not be null");
        f = f.b(new com.bumptech.glide.load.g[]{transformation});

    }

    /**
     * Calling it again while running does nothing; clearing h lets frames be shown again after
     * c().
     */
    public void a() {
        if (d) {
            return;
        }

        d = true;
        h = false;
        e();
    }

    /**
     * Clears only the flag: a frame in flight is still shown when it arrives, but e() then
     * requests no further frame.
     */
    public void b() {
        d = false;
    }

    /**
     * Stops playback, passes the current frame to g_2.a and drops it, then sets h so a frame still
     * in flight is sent as message 2 and not shown.
     */
    public void c() {
        b();

        if (g != null) {
            g_2.a(g);
            g = null;
        }

        h = true;
    }

    public Bitmap d() {
        // Null before the first frame arrives and after c().
        return g != null ? g.c_() : null;
    }

    private void e() {
        if (!d || e) {
            return;
        }

        e = true;
        b.a();
        // Due time is uptime now plus b.b(); e.g. now 10000 ms and b.b() 100 gives 10100, and the
        // target posts the frame at that uptime even if decoding finishes sooner.
        long targetTime = SystemClock.uptimeMillis() + b.b();
        a_2 next = new a_2(c, b.d(), targetTime);
        // A fresh d_2 with a random UUID goes with every request, so no two frame requests carry
        // equal keys.
        f
                .b(new d_2())
                .a(next);
    }

    /**
     * Reached through message 1 on the handler's thread.
     */
    void a(a_2 frame) {
        if (h) {
            c.obtainMessage(2, frame).sendToTarget();
            return;
        }

        a_2 previous = g;
        // Set before the callback so d() already returns the new bitmap inside it; the previous
        // frame goes out as message 2 only after that.
        g = frame;
        a.b(frame.b);
        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }

        // Must clear e before e(), or its guard would return and playback would stop.
        e = false;
        e();
    }

    /**
     * Builds the frame request: the given decoder is the model, Bitmap is the output, the pool
     * comes from the caller, and the two dimensions are the target size.
     */
    private static com.bumptech.glide.e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(Context context,
                                                                                                                 com.bumptech.glide.b.a_2 gifDecoder,
                                                                                                                 int targetDimen1, int targetDimen2,
                                                                                                                 com.bumptech.glide.load.b.a.c_2 bitmapPool) {
        h frameResourceDecoder = new h(bitmapPool);
        g frameLoader = new g();
        com.bumptech.glide.load.b_2 signature = com.bumptech.glide.load.resource.a_2.b();

        return g_2.b(context)
                .a(frameLoader, com.bumptech.glide.b.a_2.class)
                .a(gifDecoder)
                .a(Bitmap.class)
                .b(signature)
                .b(frameResourceDecoder)
                .b(true)
                .b(com.bumptech.glide.load.b.b_2.NONE)
                .b(targetDimen1, targetDimen2);

    }

    /**
     * Simple class for key for loading frames from gifs.
     */
    static class d_2 implements com.bumptech.glide.load.c_2 {
        /**
         * Random per key; equals and hashCode use only this value.
         */
        private final UUID a;

        public d_2() {
            this(UUID.randomUUID());
        }

        d_2(UUID id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof d_2) {
                return ((d_2) other).a.equals(a);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public void a(MessageDigest messageDigest) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    /**
     * A target for decoding a single resource from a GIF.
     */
    static class a_2 extends com.bumptech.glide.g.b.g<Bitmap> {
        private final Handler a;
        /**
         * Frame index handed to the callback when this frame is shown.
         */
        private final int b;
        /**
         * Uptime in milliseconds at which the frame message is delivered.
         */
        private final long c;

        /**
         * Null until the bitmap arrives in a(...).
         */
        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap c_() {
            return d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.g.a.c_2<? super Bitmap> glideAnimation) {
            d = resource;

            //Use a message to make sure we post frames in the correct order.
            Message msg = a.obtainMessage(1, this);
            // sendMessageAtTime uses the uptimeMillis clock, the same clock used to compute c.
            a.sendMessageAtTime(msg, c);
        }
    }

    private class c_2 implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Code 1 shows the frame and returns true; code 2 hands the frame to g_2.a; any other
            // code returns false.
            if (msg.what == 1) {
                a_2 target = (a_2) msg.obj;
                a(target);
                return true;
            } else if (msg.what == 2) {
                a_2 target = (a_2) msg.obj;
                g_2.a(target);
            }
            return false;
        }
    }
}
