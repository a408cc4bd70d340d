/*
 * Checks that the QR code reached from an order's detail screen encodes that order's number. The
 * test opens the order details, waits for the number to load, taps the QR frame, and opens the
 * ErCodeActivity that tap started. It reads the bitmap from that screen's image view, binarizes
 * its ARGB pixels with ZXing's HybridBinarizer, and decodes it with QRCodeReader. The decoded text
 * must equal the order number.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ErCodeActivityTest {

    @Test
    public void anOrdersQrCodeHoldsItsNumber() throws Exception {
        MainTabs.logIn(TestServer.start());
        OrderDetailsActivity order = MainTabs.<OrderDetailsActivity>open(new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("orderNo", "O20260101002")).get();
        View screen = order.getWindow().getDecorView();
        // Idles until the order number from the server is bound to the screen, so the QR tap
        // happens on a loaded order.
        TestServer.idleUntil(() -> "O20260101002".equals(((TextView) screen.findViewById(R.id.tv_order_no)).getText().toString()));
        tap(screen.findViewById(R.id.fl_qrcode));
        ErCodeActivity qr = MainTabs.<ErCodeActivity>open(startedScreen(ErCodeActivity.class)).get();

        // The cast requires the image view to hold a BitmapDrawable; any other drawable fails here
        // with ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) qr.ivErCode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // With the stride equal to the width, getPixels fills the array row by row, the layout
        // RGBLuminanceSource reads; a 300×300 image gives 90000 ints.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // decode throws NotFoundException when no code is found, which fails the test through the
        // declared exception.
        assertEquals("O20260101002", new QRCodeReader().decode(image).getText());
    }
}
