/*
 * Builds a send intent that carries a file URI for the image on disk and the given name as its
 * subject, then hands it to the system chooser so the user picks the receiving app.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ChangeConstants {

    /**
     * Offers the saved image file to other apps through the system's share chooser.
     */
    public static void shareImageDialog(Activity activity, String imagePath, String imageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The MIME type is always JPEG, whatever the file holds, so only apps that accept
        // image/jpeg are offered.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        share.putExtra(Intent.EXTRA_SUBJECT, imageName);
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
