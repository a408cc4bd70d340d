package com.tl.wujiyuan.view;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader handed to PictureSelector (one instance for the app).
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
}
