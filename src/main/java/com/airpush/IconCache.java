package com.airpush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The widget icon's six images, which the icon shows in turn, and the preferences that keep its
 * place in that turn. The images are plain placeholders: one solid square of its own colour
 * each, as Base64 PNG.
 */
final class IconCache {
    /**
     * Keeps the icon's place in its turn of images across restarts of the process.
     */
    final SharedPreferences preferences;
    /** The index of the image the icon shows now. */
    int imageId;
    /** A plain red square. */
    final String pngImageOne = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mN4amlKEmIY1TCqYfhqAADpeVMQ4QLvMwAAAABJRU5ErkJggg==";
    /** A plain orange square. */
    final String pngImageTwo = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP43cNAEmIY1TCqYfhqAADZKYcQbMB1wwAAAABJRU5ErkJggg==";
    /** A plain green square. */
    final String pngImageThree = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mNwXuBOEmIY1TCqYfhqAABpyCoQSN0iiQAAAABJRU5ErkJggg==";
    /** A plain blue square. */
    final String pngImageFour = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQ63hKEmIY1TCqYfhqAAA3dIsQT0KgagAAAABJRU5ErkJggg==";
    /** A plain purple square. */
    final String pngImageFive = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPoU1lFEmIY1TCqYfhqAADmPFwQ/QV/owAAAABJRU5ErkJggg==";
    /** A plain teal square. */
    final String pngImageSix = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFUlEQVR42mNg6KwmDY1qGNUwfDUAAL9TBBDVOs4gAAAAAElFTkSuQmCC";

    /**
     * Only opens the preferences; imageId stays 0 until something sets it.
     */
    IconCache(Context context) {
        // MODE_PRIVATE keeps the file to this app; the same name must be used wherever the index
        // is read back.
        preferences = context.getSharedPreferences("ap_widget_icon", Context.MODE_PRIVATE);
    }
}
