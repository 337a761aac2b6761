/*
 * Gives the activities that extend it a few shared UI helpers. These are a progress dialog that
 * blocks the screen and is kept in one static slot, an interstitial that shows itself when it has
 * loaded, and an Alert object with a network settings dialog and a short toast.
 * progressDialog(...) must run before progressDialogDismiss() has anything to dismiss. Each call
 * replaces the static reference, so the static method can only reach the newest dialog.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hd.video.player.hdvideoplayer.R;

/**
 * Base of the idea screens: the progress dialog shown while an interstitial loads, the alerts and
 * the Google interstitial.
 */
public class LocalActivity extends AppCompatActivity {

    /**
     * One dialog for the whole app, so that the static progressDialogDismiss() can reach it.
     */
    private static ProgressDialog progressDialog;
    public Alert alert = new Alert();

    /**
     * Returns this same activity, so code that holds a LocalActivity can pass it wherever an
     * Activity is needed.
     */
    public Activity getActivity() {
        return this;
    }

    public void progressDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        // Back cannot close this dialog; only progressDialogDismiss() removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a second dismiss call
        // does nothing.
        progressDialog = null;
    }

    /**
     * Requests one Google interstitial and shows it as soon as it is loaded.
     */
    public void GoogleInterstital() {
        // A new ad object on every call; the final local lets the listener show this exact
        // instance.
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.google_Interstial));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown straight from the load callback, so it appears whenever loading
                // finishes, however long after the call that is.
                interstitial.show();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public static class Alert {

        /**
         * Offers the device's network settings, or cancel.
         */
        public void showNointernetSettingDialog(final Activity activity, String title, String message) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system wireless settings screen from the activity that
                            // owns the dialog; the Cancel button only closes the dialog.
                            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    })
                    .setNegativeButton("Cancel", null)
                    .show();
        }

        public void showAlertToast(Activity activity, String text) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
