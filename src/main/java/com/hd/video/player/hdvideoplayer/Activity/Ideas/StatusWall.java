/*
 * Shows one image from a numbered online series full screen and lets the user step through it,
 * save it, set it as wallpaper, share it, or delete the saved copy. The URL base and the starting
 * position arrive as intent extras. Each image URL is the base plus the position plus ").jpg", and
 * the base also sets the series length in lastphoto. Images load through Glide into a zoomable
 * ImageView. Saves go through SaveImage and DownloadFileFromURL, whose onPostExecute reads
 * flagsetwall (set by the clicked button) to choose between setAsWallPaper, the share dialog or
 * nothing.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.hd.video.player.hdvideoplayer.Activity.VideoPlayer.ZoomData.ImageMatrixTouchHandler;
import com.hd.video.player.hdvideoplayer.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusWall extends LocalActivity implements View.OnClickListener {
    ImageView imgFullPhoto, imgShare, imgDownload, imgSetAsWallpaper, img_previous, img_next, action_bar_icon_downloand;
    /**
     * Follow-up for the current download: 0 means plain save, 1 means set as wallpaper, 2 means
     * share. onPostExecute reads it and clears it.
     */
    int flagsetwall = 0;
    FrameLayout frmSetAsWallpaper, frmdelete, frmDownload;
    /**
     * Position in the series, used both in the URL and in the saved file name. Checkposition wraps
     * it back into 1..lastphoto after each step.
     */
    int imgposition = 0;
    private LinearLayout llBottom, llroot;
    /**
     * Prefix of every image URL. The position and ").jpg" are appended to it.
     */
    String imgurl_name;
    private Toolbar toolbar;
    ProgressBar progress00;
    /**
     * imagpathwall and imageName describe the file chosen by the latest SaveImage. dirPath stays
     * null until the first save, and the Delete button checks it.
     */
    String imagpathwall, imageName, dirPath;
    String url;
    /**
     * Highest position in the series: 90 unless the URL base matches one of the names tested in
     * onCreate.
     */
    int lastphoto = 90;
    /**
     * Counts every click handled by onClick, whatever the button. It is reset to 0 when it reaches
     * 6, online or not.
     */
    int adcount = 0;
    /**
     * Target of the latest SaveImage. The background download writes it, and it is removed by
     * Delete or when the download fails.
     */
    File fileimg;
    InterstitialAd interstitialAd;

    private void initUi() {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_wallpaper);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A second setSupportActionBar replaces the toolbar's navigation listener, so it comes
        // before the up arrow's own listener is set.
        initUi();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        llroot = findViewById(R.id.llroot);
        llBottom = findViewById(R.id.llBottom);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no "imgposition" extra the position is 0, which Checkposition turns into
            // lastphoto.
            imgposition = extras.getInt("imgposition", 0);

            imgurl_name = getIntent().getExtras().getString("imgurl_name");
        }
        // Tests run in this order and the first match wins, so a base containing both "Hindi" and
        // "love" gets 60. A base matching none keeps the default of 90.
        if (imgurl_name.contains("English")) {
            lastphoto = 144;
        } else if (imgurl_name.contains("Hindi")) {
            lastphoto = 60;
        } else if (imgurl_name.contains("hug")) {
            lastphoto = 144;
        } else if (imgurl_name.contains("love")) {
            lastphoto = 90;
        } else if (imgurl_name.contains("whatsup")) {
            lastphoto = 606;
        } else if (imgurl_name.contains("gujrati_romance")) {
            lastphoto = 180;
        } else if (imgurl_name.contains("importent_things")) {
            lastphoto = 300;
        }


        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstial));

        // Offline, the banner container is set to GONE so the layout reserves no space for it.
        if (Utils.isInternetConnected(getActivity())) {
            // Code to banner ad
            AdView adView = new AdView(this, getString(R.string.fb_Banner), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();
        } else {
            LinearLayout adContainer = findViewById(R.id.banner_container);
            adContainer.setVisibility(View.GONE);
        }

        imgFullPhoto = findViewById(R.id.imgFullPhoto);
        imgFullPhoto.setOnTouchListener(new ImageMatrixTouchHandler(StatusWall.this));


        imgSetAsWallpaper = findViewById(R.id.imgSetAsWallpaper);
        imgDownload = findViewById(R.id.imgDownload);
        imgShare = findViewById(R.id.imgShare);
        img_previous = findViewById(R.id.img_previous);
        img_next = findViewById(R.id.img_next);
        action_bar_icon_downloand = findViewById(R.id.action_bar_icon_downloand);
        action_bar_icon_downloand.setOnClickListener(this);
        frmSetAsWallpaper = findViewById(R.id.frmSetAsWallpaper);

        frmDownload = findViewById(R.id.frmDownload);
        frmdelete = findViewById(R.id.frmdelete);
        frmdelete.setOnClickListener(this);
        // Delete stays hidden until a download succeeds; onPostExecute then swaps it with
        // Download.
        frmdelete.setVisibility(View.GONE);


        img_next.setOnClickListener(this);
        img_previous.setOnClickListener(this);

        frmSetAsWallpaper.setOnClickListener(this);
        frmDownload.setOnClickListener(this);

        progress00 = findViewById(R.id.progress00);


        // Runs before the URL is built so that a position of 0 becomes lastphoto. For example, a
        // "hug" base with no position extra loads position 144.
        Checkposition(imgposition);


        // For position 5 the URL is imgurl_name followed by "5).jpg".
        url = imgurl_name + imgposition + ").jpg";

        if (Utils.isInternetConnected(getActivity())) {
            url = imgurl_name + imgposition + ").jpg";
            SetImage(url);

        } else {
            // Offline, only the settings dialog appears and no image is requested.
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        // With the path cleared, onPostExecute runs a follow-up only after SaveImage has set the
        // path again.
        imagpathwall = null;
    }

    /**
     * Shows a progress dialog, then requests the interstitial. Both onError and onAdLoaded dismiss
     * the dialog; onAdLoaded shows the ad first, when it is loaded.
     */
    private void LoadFBinterstital() {
        progressDialog(getActivity());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                LocalActivity.progressDialogDismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ad loaded and ready to be displayed
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                LocalActivity.progressDialogDismiss();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Ad dismissed
            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Keeps the position within the series after a step: 0 wraps to lastphoto and a number past
     * lastphoto wraps to 1.
     */
    private void Checkposition(int imgposition2) {


        // The argument decides, but the field is written, so callers pass imgposition itself after
        // stepping. Example: lastphoto 60, Next from 60 gives 61, which becomes 1.
        if (imgposition2 == 0) {
            imgposition = lastphoto;
        }

        if (imgposition2 > lastphoto) {
            imgposition = 1;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears Glide's in-memory image cache as the screen closes.
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }

    /**
     * Shows the spinner and loads the URL into imgFullPhoto asynchronously. Both listener
     * callbacks hide the spinner and return false, so Glide still does its normal handling of the
     * result or the error.
     */
    private void SetImage(String imgurl) {


        final ProgressBar progres = findViewById(R.id.progress);
        progres.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(imgurl).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progres.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progres.setVisibility(View.GONE);
                return false;
            }
        }).into(imgFullPhoto);


    }


    @Override
    public void onClick(View v) {
        // The ad check runs before the switch, so the sixth click still performs its own action.
        adcount++;
        if (adcount == 6) {
            if (Utils.isInternetConnected(getActivity()))
                GoogleInterstital();
            adcount = 0;
        }
        switch (v.getId()) {

            // The toolbar icon saves and then shares (flag 2), frmDownload only saves (flag 0),
            // and frmSetAsWallpaper saves and then sets the wallpaper (flag 1). The flag is set
            // after the task starts, yet still before onPostExecute, because both run on the UI
            // thread.
            case R.id.action_bar_icon_downloand:
                if (Utils.isInternetConnected(getActivity())) {
                    url = imgurl_name + imgposition + ").jpg";
                    SaveImage(url);
                    flagsetwall = 2;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }

                break;

            case R.id.frmDownload:
                if (Utils.isInternetConnected(getActivity())) {
                    url = imgurl_name + imgposition + ").jpg";
                    SaveImage(url);
                    flagsetwall = 0;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;


            case R.id.frmSetAsWallpaper:
                if (Utils.isInternetConnected(getActivity())) {
                    url = imgurl_name + imgposition + ").jpg";
                    SaveImage(url);
                    flagsetwall = 1;
                } else {
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
                break;
            // Deletes only the latest saved file, held in fileimg, then shows Download again.
            case R.id.frmdelete:
                if (dirPath != null) {
                    fileimg.delete();
                    frmDownload.setVisibility(View.VISIBLE);
                    frmdelete.setVisibility(View.GONE);
                    alert.showAlertToast(getActivity(), getString(R.string.Deleted_successfully));
                }
                break;

            case R.id.img_next:
                // Stepping brings Download back, since any saved file belongs to the previous
                // image.
                frmDownload.setVisibility(View.VISIBLE);
                frmdelete.setVisibility(View.GONE);

                imgposition++;
                Checkposition(imgposition);
                url = imgurl_name + imgposition + ").jpg";
                SetImage(url);


                break;

            case R.id.img_previous:
                frmDownload.setVisibility(View.VISIBLE);
                frmdelete.setVisibility(View.GONE);
                // From position 1 this gives 0, which Checkposition turns into lastphoto.
                imgposition--;
                Checkposition(imgposition);
                url = imgurl_name + imgposition + ").jpg";
                SetImage(url);

                break;
        }
    }

    /**
     * Names the file "fashionhub_<yyyyMMddHHmmss>_0<position>.jpg" in the folder returned by
     * Utils.CreateDir. Position 12 gives a name ending in "_012.jpg", and position 5 one ending in
     * "_05.jpg". A second save of the same position within the same second reuses that name and
     * overwrites the file.
     */
    private void SaveImage(String url) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());

        dirPath = Utils.CreateDir(getActivity(), true);
        imageName = "fashionhub" + "_" + currentDateandTime + "_0" + imgposition + ".jpg";
        fileimg = new File(dirPath + "/" + imageName);
        imagpathwall = dirPath + "/" + imageName;
        new DownloadFileFromURL().execute(url);
    }

    /**
     * Downloads one URL into the fileimg field. onPreExecute and onPostExecute show and hide
     * progress00 on the UI thread. The result is the URL on success or null on failure.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress00.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The URL is opened twice: connect() gives the content length, and openStream()
                // gives the data.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(fileimg);

                // Reads 1 KB chunks and writes only the count bytes each read returned. The
                // progress value is a percent: 512 of 2048 bytes publishes "25".
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return f_url[0];

            } catch (Exception e) {
                // A failure is logged, the partial file removed and null returned, so onPostExecute
                // reports nothing as saved.
                Log.e("Error: ", e.getMessage());
                fileimg.delete();
            }

            return null;
        }

        /**
         * Published progress values are ignored here.
         */
        @Override
        protected void onProgressUpdate(String... progress) {
        }

        /**
         * After a download that finished, swaps Download for Delete, then runs the pending
         * wallpaper or share action at most once. The flag is cleared before the action runs.
         */
        @Override
        protected void onPostExecute(String file_url) {
            progress00.setVisibility(View.GONE);
            if (file_url == null) {
                return;
            }

            alert.showAlertToast(getActivity(), getString(R.string.Downloaded_successfully));

            frmDownload.setVisibility(View.GONE);
            frmdelete.setVisibility(View.VISIBLE);

            if (imagpathwall != null) {
                if (flagsetwall == 1) {
                    flagsetwall = 0;
                    setAsWallPaper(imagpathwall);
                }
                if (flagsetwall == 2) {
                    flagsetwall = 0;
                    ChangeConstants.shareImageDialog(getActivity(), imagpathwall, imageName);
                }
            }
        }

    }

    /**
     * Scans the file into the media store to get a content Uri, then offers a "Set as:" chooser
     * with ACTION_ATTACH_DATA. If that throws, it opens the image with ACTION_VIEW, and if that
     * also fails, it does nothing. A path that is not an existing file is ignored.
     */
    public void setAsWallPaper(String imagepath) {
        try {
            final File file = new File(imagepath);
            if (file.isFile()) {
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]{file.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path,
                                                        final Uri picUri) {
                                try {
                                    // The scan callback's Uri is used inside a Runnable posted
                                    // with runOnUiThread, so the activity start happens on the UI
                                    // thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                Intent intent = new Intent(
                                                        Intent.ACTION_ATTACH_DATA);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setDataAndType(picUri,
                                                        "image/*");
                                                intent.putExtra("mimeType",
                                                        "image/*");
                                                startActivity(Intent
                                                        .createChooser(intent,
                                                                "Set as:"));
                                            } catch (Exception e) {
                                                try {

                                                    Intent intent = new Intent();
                                                    intent.setAction(Intent.ACTION_VIEW);
                                                    intent.setDataAndType(
                                                            picUri, "image/*");
                                                    startActivity(intent);
                                                } catch (Exception exception) {
                                                }
                                            }
                                        }
                                    });
                                } catch (Exception e) {

                                    alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
                                }
                            }
                        });
            }

        } catch (Exception e1) {

            alert.showAlertToast(getActivity(), getString(R.string.Fail_to_load_image));
        }
    }
}
