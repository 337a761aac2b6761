/*
 * Holds values shared across the screens: the external storage root, read once when the class
 * loads, and two distinct int request codes.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.os.Environment;

public class Constant {
    /**
     * Root of external storage; Utils.CreateDir makes the "fashionhub" folder under it.
     */
    public static String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final int SD_SCANNER_PERMISSION = 101;
    public static final int READ_WRITE_PERMISSION_TATTOOIDES = 102;
}
