/*
 * Shows the list of status categories and opens StatusGrid for the tapped one, passing a folder
 * key in the "url_path" extra. onCreate wires seven category tiles to onClick and calls
 * GoogleInterstital. It also requests a Facebook native ad, whose listener inflates, fills and
 * registers the ad view once the ad arrives. The static startActivity helper lets other screens
 * open this one with only a Context.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.hd.video.player.hdvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class StatusMain extends LocalActivity implements View.OnClickListener {

    LinearLayout ll_hindi, ll_english, ll_gujrati, ll_love, ll_hug, ll_gu_romance, ll_importent_thing;
    InterstitialAd interstitialAd;
    private Toolbar toolbar;
    private LinearLayout llroot;

    public static void startActivity(@NonNull Context context) {
        context.startActivity(new Intent(context, StatusMain.class));
    }

    private void initUi() {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A second setSupportActionBar replaces the toolbar's navigation listener, so it comes
        // before the up arrow's own listener is set.
        initUi();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        llroot = findViewById(R.id.llroot);
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_Interstial));

        ll_english = findViewById(R.id.ll_english);
        ll_hindi = findViewById(R.id.ll_hindi);
        ll_gujrati = findViewById(R.id.ll_gujrati);
        ll_love = findViewById(R.id.ll_love);
        ll_hug = findViewById(R.id.ll_hug);
        ll_gu_romance = findViewById(R.id.ll_gu_romance);
        ll_importent_thing = findViewById(R.id.ll_importent_thing);

        ll_english.setOnClickListener(this);
        ll_hindi.setOnClickListener(this);
        ll_gujrati.setOnClickListener(this);
        ll_love.setOnClickListener(this);
        ll_hug.setOnClickListener(this);
        ll_gu_romance.setOnClickListener(this);
        ll_importent_thing.setOnClickListener(this);

        GoogleInterstital();

        // Declared final so the anonymous listener below can capture it. The listener then fills
        // the views from this same object.
        final NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError e) {
                // On failure the error is only logged. Nothing is added to the native ad
                // container.
                Log.e("Fb Error", "fb native Error" + e.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Drops any earlier view registration before binding again, so the ad is never
                // tied to two view trees.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }

                // Inflate the native ad layout into its container.
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);

                LayoutInflater inflater = LayoutInflater.from(StatusMain.this);
                // Inflating with attachToRoot false and then calling addView gives the view the
                // container's layout params and adds it once per load. Each onAdLoaded call
                // appends another view.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Binds the ad to its MediaView so the SDK renders the ad's main media there.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                // The AdChoices icon goes into its own container, separate from the inflated ad
                // view.
                AdChoicesView adChoicesView = new AdChoicesView(StatusMain.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Passing an explicit list restricts taps to the title and the call-to-action
                // button, rather than the whole container.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();

    }


    @Override
    public void onClick(View view) {

        // Each tile sends a key that StatusGrid matches exactly. ll_gujrati sends "whatsup", which
        // gives 606 images there. All seven tiles share one request code, so a returned result
        // cannot tell which tile opened StatusGrid.
        switch (view.getId()) {

            case R.id.ll_hindi:
                Intent intent_h = new Intent(getActivity(), StatusGrid.class);
                intent_h.putExtra("url_path", "Hindi");
                startActivityForResult(intent_h,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;

            case R.id.ll_english:
                Intent intent_e = new Intent(getActivity(), StatusGrid.class);
                intent_e.putExtra("url_path", "English");
                startActivityForResult(intent_e,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;

            case R.id.ll_gujrati:
                Intent intent_g = new Intent(getActivity(), StatusGrid.class);
                intent_g.putExtra("url_path", "whatsup");
                startActivityForResult(intent_g,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;

            case R.id.ll_love:
                Intent intent_l = new Intent(getActivity(), StatusGrid.class);
                intent_l.putExtra("url_path", "love");
                startActivityForResult(intent_l,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;

            case R.id.ll_hug:
                Intent intent_hu = new Intent(getActivity(), StatusGrid.class);
                intent_hu.putExtra("url_path", "hug");
                startActivityForResult(intent_hu,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;


            case R.id.ll_gu_romance:
                Intent intent_gr = new Intent(getActivity(), StatusGrid.class);
                intent_gr.putExtra("url_path", "gujrati_romance");
                startActivityForResult(intent_gr,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;

            case R.id.ll_importent_thing:
                Intent intent_it = new Intent(getActivity(), StatusGrid.class);
                intent_it.putExtra("url_path", "importent_things");
                startActivityForResult(intent_it,
                        Constant.READ_WRITE_PERMISSION_TATTOOIDES);
                break;

        }

    }




}
