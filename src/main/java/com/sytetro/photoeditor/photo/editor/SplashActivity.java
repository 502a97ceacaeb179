/*
 * Splash screen that starts three jobs at once when it is created. A GET request fills the shared
 * static Banners.list. A POST request registers the device's push token together with its Android
 * ID. A worker thread advances the progress bar by 20 each second. After five steps, about five
 * seconds, the thread opens NewHomeActivity if a network is active, or MainActivity if none is,
 * and then finishes the splash. Navigation does not wait for the banner request, so the next
 * screen can start before Banners.list is filled.
 */
package com.sytetro.photoeditor.photo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sytetro.photoeditor.photo.editor.activities.MainActivity;
import com.sytetro.photoeditor.photo.editor.activities.NewHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Banner;
import unnamed.Banners;
import unnamed.VolleyQueue;

public class SplashActivity extends Activity {
    public String bannerUrl = "https://www.photo-api.example/photo_editor/api_banner.php";
    /**
     * Created when the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread; the worker thread uses it to touch the progress bar.
     */
    public Handler handler = new Handler();
    /**
     * Written by the worker thread and read by ProgressUpdater on the UI thread, in steps of 20 up
     * to 100.
     */
    public int progress = 0;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.progressBar = findViewById(R.id.progressBar);
        this.progressBar.setProgress(0);
        this.progressBar.setSecondaryProgress(100);
        int colorCode = getResources().getColor(R.color.yellow);
        // Both drawables are tinted, so the bar is yellow in its indeterminate and determinate
        // modes alike.
        this.progressBar.getIndeterminateDrawable().setColorFilter(colorCode, PorterDuff.Mode.SRC_IN);
        this.progressBar.getProgressDrawable().setColorFilter(colorCode, PorterDuff.Mode.SRC_IN);
        this.progress = 0;
        // Both requests are only queued here and do not block, so the progress thread starts at
        // once.
        loadBanners();
        registerFcmToken();
        new Thread(new ProgressRunnable()).start();
    }

    public final void loadBanners() {
        Request<String> bannerRequest = new StringRequest(Request.Method.GET, this.bannerUrl, new Response.Listener<String>() {

            public void onResponse(String bannerResponse) {
                // The list is replaced before parsing. A successful response drops earlier
                // entries, and a body that is not valid JSON leaves the list empty.
                Banners.list = new ArrayList();
                try {
                    JSONObject json = new JSONObject(bannerResponse);
                    try {
                        // A missing key or a bad entry stops the loop, but banners added before it
                        // remain. For example, a listing of 3 entries where the third lacks
                        // "image" keeps 2.
                        JSONArray bannerListingArray = json.getJSONArray("BANNER_LISTING");
                        for (int i = 0; i < bannerListingArray.length(); i++) {
                            JSONObject bannerJsonObject = bannerListingArray.getJSONObject(i);
                            Banners.list.add(new Banner(bannerJsonObject.getString("id"), bannerJsonObject.getString("image")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            // A failed request leaves Banners.list as it was.
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Sets a 30000 ms timeout with one retry and a backoff multiplier of 1.0. The retry
        // timeout is 30000 + 30000 × 1.0 = 60000 ms.
        bannerRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Uses the shared queue from VolleyQueue, whereas registerFcmToken builds a new queue on
        // each call.
        VolleyQueue.getInstance(this).add(bannerRequest);
    }

    public static String getAndroidId(Context context) {
        // "android_id" is the key behind Settings.Secure.ANDROID_ID.
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public final void registerFcmToken() {
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, "https://www.photo-api.example/photo_editor/registerFCM.php", new Response.Listener<String>() {

            public void onResponse(String fcmResponse) {
                Log.d("Register FCM->>", fcmResponse);
            }
        }, new Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley calls this when it builds the form-encoded POST body, so the token is read at
            // send time, not when the request is created.
            public Map<String, String> getParams() {
                Map<String, String> fcmRequestData = new HashMap<>();
                fcmRequestData.put("token", FirebaseInstanceId.getInstance().getToken());
                fcmRequestData.put("mobileid", SplashActivity.getAndroidId(SplashActivity.this));
                return fcmRequestData;
            }
        });
    }

    public class ProgressRunnable implements Runnable {

        public class ProgressUpdater implements Runnable {

            public void run() {
                // Views may only be changed on the UI thread, which is why this runs through the
                // handler.
                SplashActivity.this.progressBar.setProgress(SplashActivity.this.progress);
            }
        }

        public void run() {
            // Progress goes 0 → 20 → 40 → 60 → 80 → 100 over five passes. Each pass sleeps one
            // second before posting, so the bar first shows 20 after one second.
            while (SplashActivity.this.progress < 100) {
                SplashActivity.this.progress += 20;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts that second short; the loop keeps going.
                    e.printStackTrace();
                }
                SplashActivity.this.handler.post(new ProgressUpdater());
            }
            // isFinishing skips navigation if the splash was already closed, for example by the
            // back key.
            if (SplashActivity.this.progress >= 100 && !SplashActivity.this.isFinishing()) {
                // "connectivity" is the key behind Context.CONNECTIVITY_SERVICE.
                NetworkInfo activeNetwork = ((ConnectivityManager) SplashActivity.this.getSystemService("connectivity")).getActiveNetworkInfo();
                try {
                    // Without an active network the plain main screen is opened instead of the online home screen
                    if (activeNetwork == null) {
                        Thread.sleep(100);
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this.getBaseContext(), MainActivity.class));
                        SplashActivity.this.finish();
                        return;
                    }
                    Thread.sleep(100);
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this.getBaseContext(), NewHomeActivity.class));
                    SplashActivity.this.finish();
                } catch (InterruptedException e) {
                    // An interrupt during the 100 ms pause leaves the splash open with no next
                    // screen started.
                    e.printStackTrace();
                }
            }
        }
    }
}
