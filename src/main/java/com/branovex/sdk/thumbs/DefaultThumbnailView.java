package com.branovex.sdk.thumbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.branovex.utils.Log;

/**
 * A View which is aware of {@link ThumbnailProvider} and can be used to show thumbnails
 * associated with the Timeline of the current video.
 */
public class DefaultThumbnailView extends View {


    /**
     * Callback for the {@link #show(long, Callback)} operation.
     */
    public interface Callback {
        /**
         * Describes the thumb render area.
         * <p/>
         * If the provided thumbnail has a different aspect ratio than the return destination,
         * then the bitmap will be scaled to the destination rectangle.
         *
         * @param destination         will receive the destination rectangle in which the thumbnail
         *                            must be rendered.
         * @param thumbnailWidth      the width of the thumbnail
         * @param thumbnailHeight     the height of the thumbnail
         * @param hasLimitedHorSpace  if true then the view has limited horizontal space.
         */
        void getThumbnailRect(Rect destination, int thumbnailWidth, int thumbnailHeight, boolean hasLimitedHorSpace);
    }

    /** If the aspect ratio of the thumbnail differs from the one of the destination rectangle by
     * more than this fraction, then the destination rectangle is adjusted to match the original
     * aspect ratio of the thumbnail. Smaller differences are tolerated and the thumbnail is
     * scaled to the full destination rectangle.
      */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f;

    /**
     * Log tag; it differs from the class name.
     */
    private static final String TAG = "ThumbnailRenderer";

    /** Where to render */
    private final Rect renderRect = new Rect();
    /** Paint for the Thumbnails border */
    private Paint borderPaint;
    /** The source of the thumbnails */
    private ThumbnailProvider thumbnailProvider;
    /** Current thumbnail */
    private Bitmap currentThumbnail;
    /** As Thumbnail are drawn asynchronously we prevent flickering by using an offscreen buffer which retains
     * the last valid thumbnail.
     */
    private Bitmap thumbsBitmap;
    private Canvas thumbsCanvas;
    /** Whether we are showing on a small screen (e.g. phone) or not */
    private boolean isSmallScreen = false;
    /** Where to draw the thumbnail bitmap*/
    private Rect scaleDestination = new Rect();
    /** A border rect */
    private RectF borderRect = new RectF();
    /** The callback used to obtain the size of the thumbnail.*/
    private Callback lastSizeCallback;


    /**
     * Activity context constructor
     *
     * @param context the activity context reference
     */
    public DefaultThumbnailView(Context context) {
        super(context);
        init(context);
    }

    /**
     * XML constructor
     *
     * @param context the activity context reference
     * @param attrs   the attributes that have been configured in the XML layout file
     */
    public DefaultThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Style constructor
     *
     * @param context  the activity context reference
     * @param attrs    the attributes that have been configured in the XML layout file
     * @param defStyle the default style to apply to this view. If 0, no style will be applied
     *                 (beyond what is included in the theme). This may either be an attribute
     *                 resource, whose value will be retrieved from the current theme, or an explicit
     *                 style resource.
     */
    public DefaultThumbnailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Common initialisation method.
     *
     * @param context the activity context reference
     */
    protected void init(Context context) {
        setBackgroundResource(com.branovex.sdk.R.color.cl_transparent);
        // View must not be focusable to not steel it form
        // the underling player
        setFocusable(false);
        setFocusableInTouchMode(false);
        // All content is rendered in onDraw, so the view must not be flagged as drawing nothing.
        setWillNotDraw(false);

        // Evaluated once at construction and passed to the size callback as hasLimitedHorSpace.
        isSmallScreen = !isTablet(context);

        borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(10);
        borderPaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * Sets the paint object which will be used to draw the border of each thumbnail.
     *
     * @param borderPaint the border paint to use or null to disable borders.
     */
    public void setBorderPaint(Paint borderPaint) {
        // Takes effect on the next draw; no redraw is requested here.
        this.borderPaint = borderPaint;
    }

    /**
     * Sets the {@link ThumbnailProvider} which is used by this view to obtain thumbnails.
     * <p/>
     * The view will not automatically use any {@link ThumbnailProvider} or try to infer one.
     *
     * @param thumbnailProvider the {@link ThumbnailProvider} to use or null if you don't want to use one.
     */
    public void setThumbnailProvider(ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
    }

    /**
     * Shows the thumbnail for the specified time.
     * <p/>
     * This function triggers a background loading of the corresponding thumbs and displays the thumb
     * synchronously, once ready.
     *
     * @param timeUs the time in microseconds
     * @param thumbnailSize the callback to use
     */
    public void show(final long timeUs, final Callback thumbnailSize) {
        // Without a provider the size callback is not stored and the visibility is left as it is.
        if (thumbnailProvider == null) {
            Log.w(TAG, "show() called but no ThumbnailProvider is set.");
            return;
        }
        this.lastSizeCallback = thumbnailSize;
        // A negative time drops the size callback so that onDraw draws nothing, but the request
        // below is still issued.
        if (timeUs < 0) {
            hide();
        } else {
            setVisibility(View.VISIBLE);
        }
        thumbnailProvider.getThumbnail(timeUs, thumbnailCallback);
    }

    /**
     * Stops drawing the thumbnail by dropping the size callback and requesting a new layout.
     */
    public void hide() {
        // Visibility is left unchanged; drawing stops because onDraw requires a size callback.
        lastSizeCallback = null;
        requestLayout();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        // Width and height must both be positive here, since Bitmap.createBitmap throws for a zero
        // size.
        updateBufferBitmap(width, height);

        // The buffer is cleared every frame, so without a thumbnail or a size callback only a
        // transparent bitmap reaches the screen.
        thumbsCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (currentThumbnail != null && lastSizeCallback != null) {
            int thumbWidth = currentThumbnail.getWidth();
            int thumbHeight = currentThumbnail.getHeight();
            // Figure out where to draw the thumbnail
            lastSizeCallback.getThumbnailRect(renderRect, thumbWidth, thumbHeight, isSmallScreen);

            final int rectWidth = renderRect.width();
            final int rectHeight = renderRect.height();
            // Float division is needed here; integer division would turn 160/90 into 1.
            final float thumbAspectRatio = (float) thumbWidth / thumbHeight;

            // Correct display rectangle so that we keep aspect ratio
            if (thumbAspectRatio > 0) {
                // Consider only the aspect ratio fraction in order to detect which size to adjust
                float fraction = (thumbAspectRatio / (rectWidth / (float) rectHeight)) - 1f;
                // The fraction compares the two aspect ratios. Example: a 160x90 thumbnail (1.778)
                // in a 400x300 rectangle (1.333) gives 0.333, which is beyond the 1% tolerance.
                // The height is then reduced to (int)(400 / 1.778) = 225 and the width stays 400.
                if (Math.abs(fraction) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
                    // A positive fraction means the thumbnail is wider than the rectangle and a
                    // negative one means it is taller. A 90x160 thumbnail in 400x300 gives width
                    // (int)(300 * 0.5625) = 168 and height 300.
                    if (fraction > 0) {
                        // Thumb is wider
                        thumbHeight = (int) (rectWidth / thumbAspectRatio);
                        thumbWidth = rectWidth;
                    } else {
                        // Thumb is taller
                        thumbWidth = (int) (rectHeight * thumbAspectRatio);
                        thumbHeight = rectHeight;
                    }
                } else {
                    // The deformation is tolerable, so use the full destination rectangle
                    thumbHeight = rectHeight;
                    thumbWidth = rectWidth;
                }
                // Ensure that the thumbnail is drawn in the correct position
                scaleDestination.set(renderRect.left, renderRect.top, renderRect.left + thumbWidth, renderRect.top + thumbHeight);
                // The adjusted size is anchored at the rectangle's top-left corner, so any
                // leftover space lies to the right or below and is not centred. A null source
                // rectangle draws the whole bitmap.
                thumbsCanvas.drawBitmap(currentThumbnail, null, scaleDestination, null);

                if (borderPaint != null) {
                    // The border follows the rectangle from the callback, not the adjusted drawing
                    // area. After an aspect correction it therefore also encloses the unused
                    // space.
                    borderRect.set(renderRect.left, renderRect.top, renderRect.right, renderRect.bottom);
                    thumbsCanvas.drawRoundRect(borderRect, 10, 10, borderPaint);
                }
            }
        }

        canvas.drawBitmap(thumbsBitmap, 0, 0, null);
    }

    /**
     * Recreates the offscreen buffer on first use or when the view size changes. The previous
     * bitmap is recycled first and its canvas is replaced along with it.
     */
    private void updateBufferBitmap(int width, int height) {

        if (thumbsBitmap == null || thumbsBitmap.getWidth() != width ||
                thumbsBitmap.getHeight() != height) {
            if (thumbsBitmap != null) {
                thumbsBitmap.recycle();
            }
            thumbsBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            thumbsCanvas = new Canvas(thumbsBitmap);
        }
    }

    private final ThumbnailProvider.Callback thumbnailCallback = new ThumbnailProvider.Callback() {

        @Override
        public void onThumbnailLoaded(long timeUs, Bitmap thumb) {
            // A null bitmap, which signals an error, clears the current thumbnail. The time is not
            // compared with the latest request, so whichever result arrives last is drawn.
            currentThumbnail = thumb;
            // Force redrawing
            invalidate();
        }
    };

    /**
     * Approximate determination of a tablet based on the screen dimensions and density
     *
     * @param context the context to read the display metrics from
     * @return true of this is computed to be a Tablet
     */
    private static boolean isTablet(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenWidth = dm.widthPixels / dm.xdpi;
        float screenHeight = dm.heightPixels / dm.ydpi;
        // Physical diagonal in inches. Example: 1600x2560 pixels at 320 dpi is 5 by 8 inches,
        // about 9.4 inches, which counts as a tablet; anything under 6.5 inches does not.
        double size = Math.sqrt(Math.pow(screenWidth, 2) +
                Math.pow(screenHeight, 2));
        if (size >= 6.5) {
            return true;
        } else {
            return false;
        }
    }
}
