/*
 * setBytes decodes GIF bytes with Glide's StandardGifDecoder, backed by Glide's bitmap pool, and
 * shows the first frame. startAnimation then posts a runnable on the view's message queue that
 * advances one frame at a time, each after that frame's own delay, until stopAnimation removes it.
 */
package com.quaralio.djjoan.Lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

/**
 * Shows a GIF given as bytes: its first frame, and all its frames in turn while animating.
 */
public class GifImageView extends AppCompatImageView {

    private GifDecoder decoder;
    private boolean animating;
    /**
     * Reposts itself while animating. The delay is at least 20 ms, so a frame whose delay is 0 or
     * 10 ms still waits 20 ms.
     */
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (animating && decoder != null) {
                // advance moves to the following frame and wraps to the first after the last, so
                // the animation loops.
                decoder.advance();
                setImageBitmap(decoder.getNextFrame());
                postDelayed(this, Math.max(decoder.getNextDelay(), 20));
            }
        }
    };

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        // Stops any running loop first, so it cannot draw frames from the old decoder.
        stopAnimation();
        decoder = null;
        StandardGifDecoder gif = new StandardGifDecoder(new GifBitmapProvider(Glide.get(getContext()).getBitmapPool()));
        // Empty bytes, a read error or zero frames leave decoder null. The view then keeps its
        // previous image, and startAnimation only sets the flag.
        if (bytes.length > 0 && gif.read(bytes) == GifDecoder.STATUS_OK && gif.getFrameCount() > 0) {
            decoder = gif;
            // The decoder starts before the first frame, so advance is needed to reach frame 0.
            decoder.advance();
            setImageBitmap(decoder.getNextFrame());
        }
    }

    public void startAnimation() {
        if (!animating) {
            animating = true;
            // The guard stops a second call from posting a second runnable, which would double the
            // frame rate.
            post(nextFrame);
        }
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(nextFrame);
    }

    public boolean isAnimating() {
        return animating;
    }
}
