/*
 * Draws a fixed 500 by 400 pixel white card for sharing. The top band is 240 pixels tall below a
 * 20 pixel margin and holds one image centred or two side by side. Both mergeBitmap overloads
 * create the bitmap and canvas, place their images, and then call the shared drawText, so the
 * name, price and tag sit in the same place on every card. Each call returns a new bitmap. The
 * source bitmaps are scaled whole into their target rectangles, with no cropping, so an image that
 * is not square is stretched.
 */
package com.tl.wujiyuan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * The goods card shared to WeChat: the goods image(s) on top, then the name, the price and the
 * sale-kind tag.
 */
public class ImageUtils {

    /**
     * The card is always WIDTH by HEIGHT pixels, and every position below is an absolute pixel
     * offset derived from these four values.
     */
    private static final int WIDTH = 500;
    private static final int HEIGHT = 400;
    private static final int PADDING = 20;
    private static final int IMAGE_SIZE = 240;

    /**
     * A card with one image. type is the goods' sale kind (0 general goods gets no tag).
     */
    public static Bitmap mergeBitmap(Bitmap first, int type, String name, String price, String tag) {
        Bitmap card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        // Centres the single image horizontally: (500 - 240) / 2 = 130, so it fills x 130 to 370
        // and y 20 to 260.
        int left = (WIDTH - IMAGE_SIZE) / 2;
        canvas.drawBitmap(first, null, new Rect(left, PADDING, left + IMAGE_SIZE, PADDING + IMAGE_SIZE), null);
        drawText(canvas, type, name, price, tag);
        return card;
    }

    /**
     * A card with two images side by side.
     */
    public static Bitmap mergeBitmap(Bitmap first, Bitmap second, int type, String name, String price, String tag) {
        Bitmap card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        // Splits the width into two squares with three margins: (500 - 60) / 2 = 220, so the
        // images span x 20 to 240 and x 260 to 480.
        int size = (WIDTH - PADDING * 3) / 2;
        // Centres the smaller squares vertically in the 240 pixel image band: 20 + (240 - 220) / 2
        // = 30, so both span y 30 to 250.
        int top = PADDING + (IMAGE_SIZE - size) / 2;
        canvas.drawBitmap(first, null, new Rect(PADDING, top, PADDING + size, top + size), null);
        canvas.drawBitmap(second, null, new Rect(PADDING * 2 + size, top, PADDING * 2 + size * 2, top + size), null);
        drawText(canvas, type, name, price, tag);
        return card;
    }

    /**
     * Writes below the image band: the name on a baseline at y 310, and the price and tag on a
     * baseline at y 370, all starting 20 pixels from the left.
     */
    private static void drawText(Canvas canvas, int type, String name, String price, String tag) {
        int textWidth = WIDTH - PADDING * 2;
        TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        namePaint.setColor(Color.BLACK);
        namePaint.setTextSize(28);
        // A null name is drawn as empty text. A long name is cut with an ellipsis to fit the 460
        // pixel text width.
        CharSequence shownName = TextUtils.ellipsize(name == null ? "" : name, namePaint, textWidth, TextUtils.TruncateAt.END);
        canvas.drawText(shownName, 0, shownName.length(), PADDING, PADDING + IMAGE_SIZE + 50, namePaint);

        Paint pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pricePaint.setColor(Color.RED);
        pricePaint.setTextSize(36);
        pricePaint.setTypeface(Typeface.DEFAULT_BOLD);
        String priceText = "¥" + price;
        // The tag shares this baseline so it lines up with the price.
        float baseline = PADDING + IMAGE_SIZE + 110;
        canvas.drawText(priceText, PADDING, baseline, pricePaint);

        // The tag is drawn only for a non-zero type with a non-empty tag, so a type 0 card or an
        // empty tag shows the price alone.
        if (type != 0 && !TextUtils.isEmpty(tag)) {
            Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tagPaint.setColor(Color.RED);
            tagPaint.setTextSize(24);
            // Starts the tag 20 pixels after the measured price text, so its position follows the
            // price's length.
            float tagLeft = PADDING + pricePaint.measureText(priceText) + 20;
            float tagWidth = tagPaint.measureText(tag);
            // The frame runs from 30 above the baseline to 6 below it (y 340 to 376) and is 16
            // pixels wider than the tag text. The text is then inset 8 pixels, which leaves an
            // equal margin on each side.
            RectF frame = new RectF(tagLeft, baseline - 30, tagLeft + tagWidth + 16, baseline + 6);
            tagPaint.setStyle(Paint.Style.STROKE);
            tagPaint.setStrokeWidth(2);
            canvas.drawRoundRect(frame, 6, 6, tagPaint);
            tagPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(tag, tagLeft + 8, baseline - 3, tagPaint);
        }
    }
}
