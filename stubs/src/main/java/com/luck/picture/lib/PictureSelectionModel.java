// Stand-in for PictureSelector 2.x: the chained selection options; forResult starts Android's picker, and the crop and compress options shape the files returned.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectionModel {

    /** The selection that was started last; its answer is read with these options. */
    static PictureSelectionModel last;

    private final PictureSelector selector;
    private final Context context;
    private int maxSelectNum = 9;
    private int selectionMode = 2;
    private boolean enableCrop;
    private int cropWidth;
    private int cropHeight;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean compress;
    private int compressQuality = 90;
    private int minimumCompressSizeKb = 100;

    /**
     * chooseMode is ignored and forResult always asks for images, where the library can also pick
     * videos or audio.
     */
    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.context = selector.getActivity().getApplicationContext();
    }

    // Options of the library's own picker screen; Android's picker has no such settings.

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel cameraFileName(String cameraFileName) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int cutOutQuality) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    // Options that shape the selection and the files returned.

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSizeKb = kb;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Android's picker has no count limit, so maxSelectNum only chooses between one and many
        // here, where the library stops the user at that number.
        if (selectionMode != PictureConfig.SINGLE && maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        last = this;
        selector.startForResult(intent, requestCode);
    }

    /** Copies the chosen image into the cache, centre-cropped and compressed as asked. */
    LocalMedia toLocalMedia(Uri uri, int index) {
        LocalMedia media = new LocalMedia();
        // Unless compress is on, the media comes back with no path and no crop; the library sets
        // the picked file's path and crops whether or not it compresses.
        if (!compress) {
            return media;
        }
        byte[] bytes;
        try {
            bytes = readAll(uri);
        } catch (IOException e) {
            return media;
        }
        File out = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!enableCrop && bytes.length < minimumCompressSizeKb * 1024L) {
                os.write(bytes);
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return media;
                }
                if (enableCrop) {
                    bitmap = crop(bitmap);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, os);
            }
        } catch (IOException e) {
            return media;
        }
        media.setCompressPath(out.getAbsolutePath());
        media.setCompressed(true);
        return media;
    }

    private byte[] readAll(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }

    /**
     * This is a fixed centre cut to the aspect ratio, made with no screen, where the library opens
     * a crop screen in which the user moves and sizes the frame.
     */
    private Bitmap crop(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int x = 0;
        int y = 0;
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            if (width * aspectRatioY > height * aspectRatioX) {
                int w = height * aspectRatioX / aspectRatioY;
                x = (width - w) / 2;
                width = w;
            } else {
                int h = width * aspectRatioY / aspectRatioX;
                y = (height - h) / 2;
                height = h;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, x, y, Math.max(1, width), Math.max(1, height));
        if (cropWidth > 0 && cropHeight > 0 && (cropped.getWidth() > cropWidth || cropped.getHeight() > cropHeight)) {
            float scale = Math.min((float) cropWidth / cropped.getWidth(), (float) cropHeight / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }
}
