/*
 * Shows a paged grid of six remote images from one category and opens a tapped image in
 * StatusWall. onCreate reads the "url_path" extra, picks that category's last image number and
 * turns the extra into a URL prefix. SetImages then appends each image number and ").jpg" to that
 * prefix and loads six pictures with Glide. The six counters im1..im6 are the shared page state:
 * onClick moves them by perframe for next and previous, wraps at either end, and passes the tapped
 * one to StatusWall along with the prefix. Every registered click also advances a counter that
 * loads a Facebook interstitial on each sixth tap.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hd.video.player.hdvideoplayer.R;

public class StatusGrid extends LocalActivity implements View.OnClickListener {

    /**
     * Highest image number for the category. The 90 set here stays when the extra names a key
     * missing from onCreate's if-chain. Every count listed there (60, 90, 144, 180, 300, 606) is a
     * multiple of perframe, so paging forward from 1 in steps of six lands exactly on
     * lastphoto-5..lastphoto.
     */
    int lastphoto = 90;
    /**
     * Number of the first image. Both the first page and the wrap-around in onClick are built from
     * it.
     */
    int firstphoto = 1;
    /**
     * Step between pages. It matches the six ImageViews, so changing it without changing the grid
     * would skip or repeat images.
     */
    int perframe = 6;
    FrameLayout frmImage01, frmImage02, frmImage03, frmImage04, frmImage05, frmImage06;
    ImageView img1, img2, img3, img4, img5, img6;
    /**
     * Image numbers currently shown. They are always consecutive, im1..im1+5, because every path
     * in onCreate and onClick sets all six together.
     */
    int im1, im2, im3, im4, im5, im6;
    /**
     * Holds the category key only briefly. onCreate replaces it with the URL prefix, and both
     * SetImages and the StatusWall extras use that prefix.
     */
    String imgurl_name;
    FrameLayout frm_next, frm_previous;
    /**
     * Clicks since the last interstitial attempt. It stays between 0 and 5 once onClick returns.
     */
    int fbadcount = 0;
    /**
     * progressBar00 is hidden at the end of onCreate. progressBar01..06 pair with img1..img6 and
     * are toggled by SetImages.
     */
    ProgressBar progressBar00, progressBar01, progressBar02, progressBar03, progressBar04, progressBar05, progressBar06;
    private Toolbar toolbar;
    private LinearLayout llroot;
    private TextView imgNoMedia;
    InterstitialAd interstitialAd;


    private void initUi() {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statsu_grid);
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
        // Created once here with the fb_Interstial placement. It is loaded only from
        // LoadFBinterstital and released in onDestroy.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstial));

        // The banner is requested only if there is a connection at creation time. Otherwise it is
        // set GONE so it takes no layout space.
        if (Utils.isInternetConnected(getActivity())) {
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.setVisibility(View.GONE);
        }

        // The keys below are compared case-sensitively with equals. A key such as "hindi" in lower
        // case would fall through and keep the default of 90.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("url_path")) {
            imgurl_name = getIntent().getExtras().getString("url_path");
            // number of the last image available in each category
            if (imgurl_name.equals("English")) {
                lastphoto = 144;
            } else if (imgurl_name.equals("Hindi")) {
                lastphoto = 60;
            } else if (imgurl_name.equals("hug")) {
                lastphoto = 144;
            } else if (imgurl_name.equals("love")) {
                lastphoto = 90;
            } else if (imgurl_name.equals("whatsup")) {
                lastphoto = 606;
            } else if (imgurl_name.equals("gujrati_romance")) {
                lastphoto = 180;
            } else if (imgurl_name.equals("importent_things")) {
                lastphoto = 300;
            }
            // Example: "love" becomes a prefix ending in "/love/1%20(". SetImages then turns image
            // 7 into ".../love/1%20(7).jpg", where %20 is a URL-encoded space.
            imgurl_name = "http://images.example/idea/" + imgurl_name + "/1%20(";
        } else {
            finish();
        }


        // The first page always shows images 1..6.
        im1 = firstphoto;
        im2 = firstphoto + 1;
        im3 = firstphoto + 2;
        im4 = firstphoto + 3;
        im5 = firstphoto + 4;
        im6 = firstphoto + 5;
        imgNoMedia = findViewById(R.id.imgNoMedia);
        frm_next = findViewById(R.id.frm_next);
        frm_previous = findViewById(R.id.frm_previous);
        frmImage01 = findViewById(R.id.frmImage01);
        frmImage02 = findViewById(R.id.frmImage02);
        frmImage03 = findViewById(R.id.frmImage03);
        frmImage04 = findViewById(R.id.frmImage04);
        frmImage05 = findViewById(R.id.frmImage05);
        frmImage06 = findViewById(R.id.frmImage06);
        progressBar00 = findViewById(R.id.progressBar00);
        progressBar01 = findViewById(R.id.progressBar01);
        progressBar02 = findViewById(R.id.progressBar02);
        progressBar03 = findViewById(R.id.progressBar03);
        progressBar04 = findViewById(R.id.progressBar04);
        progressBar05 = findViewById(R.id.progressBar05);
        progressBar06 = findViewById(R.id.progressBar06);
        img1 = findViewById(R.id.image01);
        img2 = findViewById(R.id.image02);
        img3 = findViewById(R.id.image03);
        img4 = findViewById(R.id.image04);
        img5 = findViewById(R.id.image05);
        img6 = findViewById(R.id.image06);

        frm_next.setOnClickListener(this);
        frm_previous.setOnClickListener(this);
        frmImage01.setOnClickListener(this);
        frmImage02.setOnClickListener(this);
        frmImage03.setOnClickListener(this);
        frmImage04.setOnClickListener(this);
        frmImage05.setOnClickListener(this);
        frmImage06.setOnClickListener(this);
        // Images load on start only when there is a connection; otherwise a settings dialog
        // appears. A later next or previous tap still calls SetImages without checking the
        // connection.
        if (Utils.isInternetConnected(getActivity())) {
            SetImages(im1, im2, im3, im4, im5, im6);
        } else {
            alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
        }
        progressBar00.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {

        // Releases the interstitial created in onCreate when the activity is torn down, before the
        // superclass cleanup runs.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Shows a progress dialog, then requests an interstitial. The listener shows the ad as soon as
     * it loads and dismisses the dialog on load or on error, so the dialog covers only the
     * request. Each call sets a fresh listener on the same InterstitialAd object.
     */
    private void LoadFBinterstital() {

        progressDialog(getActivity());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialogDismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only if the SDK reports it loaded. The dialog is dismissed
                // either way.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                progressDialogDismiss();

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        interstitialAd.loadAd();
    }

    @Override
    public void onClick(View v) {

        // Every tap counts toward the sixth-click interstitial, including next, previous and image
        // taps.
        fbadcount++;

        // show an interstitial on every sixth click
        if (fbadcount == 6) {
            // When offline, the sixth click loads nothing, yet the counter still resets. The next
            // attempt therefore comes six clicks later.
            if (Utils.isInternetConnected(getActivity()))
                LoadFBinterstital();
            fbadcount = 0;
        }
        switch (v.getId()) {
            case R.id.frm_next:
                // Advances while the page's last number is below lastphoto. Example with lastphoto
                // 60: on page 55..60, im6 == 60, so the next tap wraps to 1..6.
                if (im6 < lastphoto) {
                    im1 += perframe;
                    im2 += perframe;
                    im3 += perframe;
                    im4 += perframe;
                    im5 += perframe;
                    im6 += perframe;
                    SetImages(im1, im2, im3, im4, im5, im6);
                } else {
                    // At the end, the numbers wrap to the first page and its images are loaded.
                    im1 = firstphoto;
                    im2 = firstphoto + 1;
                    im3 = firstphoto + 2;
                    im4 = firstphoto + 3;
                    im5 = firstphoto + 4;
                    im6 = firstphoto + 5;
                    SetImages(im1, im2, im3, im4, im5, im6);
                }
                break;
            case R.id.frm_previous:
                // Moves back while the first page is not shown. From 1..6 the tap jumps to the
                // last page.
                if (im1 > firstphoto) {
                    im1 -= perframe;
                    im2 -= perframe;
                    im3 -= perframe;
                    im4 -= perframe;
                    im5 -= perframe;
                    im6 -= perframe;
                    SetImages(im1, im2, im3, im4, im5, im6);
                } else {
                    // Jumps to the last six images. For example, lastphoto 144 gives 139..144.
                    im1 = lastphoto - 5;
                    im2 = lastphoto - 4;
                    im3 = lastphoto - 3;
                    im4 = lastphoto - 2;
                    im5 = lastphoto - 1;
                    im6 = lastphoto;
                    SetImages(im1, im2, im3, im4, im5, im6);
                }
                break;
            // Each tile sends its own current image number and the full URL prefix built in
            // onCreate, not the category key.
            case R.id.frmImage01:
                Intent i = new Intent(getBaseContext(), StatusWall.class);
                i.putExtra("imgposition", im1);
                i.putExtra("imgurl_name", imgurl_name);
                startActivity(i);
                break;
            case R.id.frmImage02:
                Intent i1 = new Intent(getBaseContext(), StatusWall.class);
                i1.putExtra("imgposition", im2);
                i1.putExtra("imgurl_name", imgurl_name);
                startActivity(i1);
                break;
            case R.id.frmImage03:
                Intent i2 = new Intent(getBaseContext(), StatusWall.class);
                i2.putExtra("imgposition", im3);
                i2.putExtra("imgurl_name", imgurl_name);
                startActivity(i2);
                break;
            case R.id.frmImage04:
                Intent i3 = new Intent(getBaseContext(), StatusWall.class);
                i3.putExtra("imgposition", im4);
                i3.putExtra("imgurl_name", imgurl_name);
                startActivity(i3);
                break;
            case R.id.frmImage05:
                Intent i4 = new Intent(getBaseContext(), StatusWall.class);
                i4.putExtra("imgposition", im5);
                i4.putExtra("imgurl_name", imgurl_name);
                startActivity(i4);
                break;
            case R.id.frmImage06:
                Intent i5 = new Intent(getBaseContext(), StatusWall.class);
                i5.putExtra("imgposition", im6);
                i5.putExtra("imgurl_name", imgurl_name);
                startActivity(i5);
                break;

            default:
                break;
        }
    }


    /**
     * Shows all six spinners, then starts six independent Glide loads, each for prefix + position
     * + ").jpg". Each listener hides only its own spinner, on success or on failure. Each returns
     * false so Glide still places the image or error into the ImageView. Loads use the application
     * context, so they follow the application's lifecycle rather than this activity's. The six may
     * finish in any order.
     */
    private void SetImages(int position1, int position2, int position3, int position4, int position5, int position6) {

        progressBar01.setVisibility(View.VISIBLE);
        progressBar02.setVisibility(View.VISIBLE);
        progressBar03.setVisibility(View.VISIBLE);
        progressBar04.setVisibility(View.VISIBLE);
        progressBar05.setVisibility(View.VISIBLE);
        progressBar06.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext())
                .load(imgurl_name + position1 + ").jpg").centerCrop().listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar01.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar01.setVisibility(View.GONE);

                return false;
            }
        }).into(img1);
        Glide.with(getApplicationContext())
                .load(imgurl_name + position2 + ").jpg").centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar02.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar02.setVisibility(View.GONE);
                return false;
            }
        }).into(img2);
        Glide.with(getApplicationContext())
                .load(imgurl_name + position3 + ").jpg").centerCrop().listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar03.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar03.setVisibility(View.GONE);
                return false;
            }
        }).into(img3);
        Glide.with(getApplicationContext())
                .load(imgurl_name + position4 + ").jpg").centerCrop().listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar04.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar04.setVisibility(View.GONE);
                return false;
            }
        }).into(img4);
        Glide.with(getApplicationContext())
                .load(imgurl_name + position5 + ").jpg").centerCrop().listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar05.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar05.setVisibility(View.GONE);
                return false;
            }
        }).into(img5);
        Glide.with(getApplicationContext())
                .load(imgurl_name + position6 + ").jpg").centerCrop().listener(new RequestListener<String, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar06.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar06.setVisibility(View.GONE);
                return false;
            }
        }).into(img6);
    }


    /**
     * Reached from both the back key and the toolbar up arrow. After the normal back handling it
     * clears Glide's in-memory image cache, then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Glide.get(getApplicationContext()).clearMemory();
        finish();
    }


}
