/*
 * Static helpers for the activities. Typed get and set wrappers share one private
 * SharedPreferences file named after the package. The rest is a network check, date formatting,
 * checks for mounted storage and write permission, and CreateDir, which prepares the "fashionhub"
 * download folder under Constant.storagePath. Most failures are caught and printed, and the method
 * then returns an empty string, false or a default value.
 */
package com.hd.video.player.hdvideoplayer.Activity.Ideas;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.hd.video.player.hdvideoplayer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static String TAG = "Utils";
    /*---------
    Set Value In Shared Pref Like String
     */
    public static void setPref(Context context, String Key, String value) {
        try {
            // Every preference lives in one file named after the package, in private mode.
            // apply() writes asynchronously, and any exception is only printed.
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(Key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns value when Key is absent. Every getter reads the file the setters write, so reading
     * a key with a different type than it was stored with throws ClassCastException.
     */
    public static String getPref(Context context, String Key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(Key, value);
    }
/*
     * Set Value In Shared Pref Like Integer*/

    public static void setPref(Context context, String Key, int value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(Key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getPref(Context context, String Key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getInt(Key, value);
    }

    /*---------
    Set Value In Shared Pref Like Long
     */
    public static void setPref(Context context, String Key, long value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(Key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getPref(Context context, String Key, long value) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getLong(Key, value);
    }

    /**
     * *******
     * Boolean;
     */
    public static void setPref(Context context, String Key, Boolean value) {
        // value is unboxed by putBoolean. A null value fails inside the try and is only printed.
        try {
            SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(Key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getPref(Context context, String Key, Boolean value) {
        SharedPreferences preferences = context
                .getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(Key, value);
    }

    /**
     * True when the mobile or the Wi-Fi network is connected or still connecting; other network
     * types are not queried. A missing ConnectivityManager or any exception leaves the result
     * false.
     */
    public static boolean isInternetConnected(Context context) {
        boolean CheckFlage = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo mg = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wf = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if ((mg != null && mg.isConnectedOrConnecting()) || (wf != null && wf.isConnectedOrConnecting())) {
                    CheckFlage = true;
                } else {
                    CheckFlage = false;
                }
            }
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
        return CheckFlage;
    }

    /*---------
    Set Dialog  View
     */
    public static ContextThemeWrapper GetDialogContext(final Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
        } else {
            return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        }
    }
    /*---------
    check SDcard Mounted
     */

    public static boolean isSDcardMounted() {
        boolean isCardAvalable = false;
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            isCardAvalable = true;
        }
        return isCardAvalable;
    }
    /* Format Date like any user Want */


    public static String format(String dateTime, String iFmt, String oFmt) {

        SimpleDateFormat iFormat = new SimpleDateFormat(iFmt, Locale.getDefault());
        String outputDateStr = "";
        try {
            Date date = iFormat.parse(dateTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat(oFmt, Locale.getDefault());
            outputDateStr = outputFormat.format(date);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
        return outputDateStr;
    }

    /**
     * format date to readable date
     **/
    public static String format(long dateTime, String oFmt) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(oFmt, Locale.getDefault());
        String dateStr = "";
        try {
            dateStr = outputFormat.format(new Date(dateTime));
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
        return dateStr;
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE for the caller or this app. On runtime-permission Android
     * versions, this reflects whether the user has granted it.
     */
    public static boolean hasExternalStoragePermission(Context context) {
        int perm = context
                .checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the absolute path of "fashionhub" under Constant.storagePath, creating it when
     * needed. It returns "" when storage is not mounted, permission is missing, or the folder
     * still does not exist. Creation is tried twice before the final existence check.
     */
    public static String CreateDir(final Activity a, boolean Show) {

        String Dirpath = "";
        if (isSDcardMounted() && hasExternalStoragePermission(a) == true) {
            File myDir1 = new File(Constant.storagePath, "fashionhub");
            if (!myDir1.exists()) {
                myDir1.mkdirs();
            }
            myDir1 = new File(Constant.storagePath, "fashionhub");
            if (!myDir1.exists()) {
                myDir1.mkdirs();
            }
            myDir1 = new File(Constant.storagePath, "fashionhub");
            if (myDir1.exists()) {
                Dirpath = myDir1.getAbsolutePath();
            }

            // The dialog appears only if the storage root exists while the folder could not be
            // created, and only when Show is true. Its positive button sends a shutdown-request
            // intent for the result code Constant.SD_SCANNER_PERMISSION.
            if (new File(Constant.storagePath).exists() && !myDir1.exists()) {
                if (Show) {
                    try {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(GetDialogContext(a));
                        dialog.setMessage(R.string.sdcard_scan_message);
                        dialog.setCancelable(true);
                        dialog.setPositiveButton(R.string.btn_sdcard_scan,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            Intent i = new Intent(
                                                    "android.intent.action.ACTION_REQUEST_SHUTDOWN");
                                            i.putExtra(
                                                    "android.intent.extra.KEY_CONFIRM",
                                                    true);
                                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            a.startActivityForResult(
                                                    i,
                                                    Constant.SD_SCANNER_PERMISSION);
                                        } catch (Exception e) {
                                            System.out.println("" + e.toString());
                                        }
                                    }
                                });
                        dialog.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface d, int w) {
                                        if (d != null) {
                                            try {
                                                d.dismiss();
                                            } catch (Exception e) {
                                                System.out.println("" + e.toString());
                                            }
                                        }
                                    }
                                });

                        AlertDialog a1 = dialog.create();
                        a1.show();

                        // The buttons are tinted after show(), because AlertDialog.getButton
                        // returns null before that. The color comes from "APP_COLOR_THEME" and
                        // defaults to white; an unparsable color string is caught and printed.
                        int Colr = Color.parseColor(getPref(a, "APP_COLOR_THEME", "#FFFFFF"));
                        a1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Colr);
                        a1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Colr);
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            }
        }
        return Dirpath;
    }

}
