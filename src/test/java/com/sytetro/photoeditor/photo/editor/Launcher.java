/*
 * Runs the app from its launcher intent against the local PhotoApiServer and prints what each
 * screen shows. It starts the splash and waits for it to finish, then builds the home activity
 * that the splash started, using the same intent. It waits for the last banner to load, then
 * prints the visible texts, each banner's load result and the registrations the server received.
 * idleUntil is shared with SplashTest for waiting on background work that posts back to the main
 * looper.
 */
package com.sytetro.photoeditor.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import photoapi.PhotoApiServer;
import unnamed.Banners;

/** Starts the app as a phone would, with Robolectric as the host: mvn test -Dtest=Launcher */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Launcher {

    // Runs the main looper until done holds, for 20 seconds at most.
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms and idles the looper each time, so callbacks posted from other threads
        // run. After 20 seconds it returns without failing and leaves any failure to the caller's
        // assertions.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle, so work posted by the step that made done true also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        PhotoApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The device id the server stores the registration under, as SplashTest checks with
        // device-1.
        Settings.Secure.putString(app.getContentResolver(), "android_id", "launcher-device");
        UnifiedNativeAd ad = new UnifiedNativeAd();
        ad.headline = "Sample app";
        ad.body = "An ad put in by the launcher";
        ad.callToAction = "Install";
        // Queued so the home screen's ad row shows this ad instead of failing with code 3.
        AdLoader.ads.add(ad);

        // Built with the launcher intent, the way a device starts the app.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idleUntil(splash::isFinishing);
        System.out.println("== " + splash.getClass().getName());
        print(splash.getWindow().getDecorView());
        Intent next = shadowOf(app).getNextStartedActivity();
        // Loads the class named in the started intent, NewHomeActivity when online or MainActivity
        // when offline, and passes it that same intent.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ViewGroup strip = home.findViewById(R.id.bannerStrip);
        // Done when the strip is empty (offline, or no banners) or its last view has a drawable.
        // Earlier banners may still be loading at that point.
        idleUntil(() -> strip.getChildCount() == 0 || ((ImageView) strip.getChildAt(strip.getChildCount() - 1)).getDrawable() != null);
        System.out.println("== " + home.getClass().getName());
        print(home.getWindow().getDecorView());
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Strip index i matches Banners.list index i because onCreate adds one view per
            // banner, in list order.
            System.out.println("  banner " + Banners.list.get(i).image + (((ImageView) strip.getChildAt(i)).getDrawable() != null ? " shown" : " not loaded"));
        }
        System.out.println("server registrations: " + PhotoApiServer.registrations);
    }

    private static void print(View view) {
        // isShown also checks ancestors, so text inside a hidden parent is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
