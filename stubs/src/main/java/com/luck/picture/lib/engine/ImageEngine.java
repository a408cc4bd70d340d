// Stand-in for PictureSelector 2.x: the app's image loader for the picker's own screens; Android's picker used here draws its own.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
