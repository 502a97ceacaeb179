/*
 * Robolectric tests of SplashActivity and PrivacyPolicyActivity against PhotoApiServer, with
 * android_id set to device-1 before each test. splashOpens runs a splash until it finishes and
 * returns the name of the class it started. loadBanners sets the body the server returns for the
 * listing, calls loadBanners on a splash that was built but never created, and waits for
 * Banners.list to be replaced. It then flattens the list to "id image;" pairs.
 */
package com.sytetro.photoeditor.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.webkit.WebViewClient;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sytetro.photoeditor.photo.editor.activities.MainActivity;
import com.sytetro.photoeditor.photo.editor.activities.NewHomeActivity;

import java.util.ArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import photoapi.PhotoApiServer;
import unnamed.Banner;
import unnamed.Banners;
import unnamed.ServerUrls;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void startServer() throws Exception {
        PhotoApiServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "device-1");
    }

    private static String splashOpens() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Launcher.idleUntil(splash::isFinishing);
        // The progress bar must be full by the time the splash finishes.
        assertEquals(100, splash.progressBar.getProgress());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashRegistersAndOpensHomeByNetworkState() throws Exception {
        // Cleared so the registration checked below comes from this run.
        PhotoApiServer.registrations.clear();
        assertEquals(NewHomeActivity.class.getName(), splashOpens());
        // The registration is keyed by android_id, with the FirebaseInstanceId token as its value.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PhotoApiServer.registrations.get("device-1"));
        // With no active network, the splash opens the offline MainActivity.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(MainActivity.class.getName(), splashOpens());
    }

    private static String loadBanners(String body) throws Exception {
        PhotoApiServer.bannerBody = body;
        // Waits on the list reference, not its contents, so it depends on loadBanners assigning a
        // new list, even an empty one. Without that, the wait runs the full 20 seconds.
        ArrayList<Banner> before = Banners.list;
        // The activity is built but not set up, so onCreate does not run and only this call
        // requests banners.
        Robolectric.buildActivity(SplashActivity.class).get().loadBanners();
        Launcher.idleUntil(() -> Banners.list != before);
        String banners = "";
        for (Banner banner : Banners.list) {
            banners += banner.id + " " + banner.image + ";";
        }
        return banners;
    }

    @Test
    public void bannerListingFillsList() throws Exception {
        String image = " https://www.photo-api.example/photo_editor/banner";
        // A null body makes the server return api_banner.json, which holds banners 1 and 2 with
        // full image URLs.
        assertEquals("1" + image + "1.png;2" + image + "2.png;", loadBanners(null));
        // The entry without an image (id 8) is dropped while the ones around it stay, and a body
        // that is not JSON gives an empty list.
        assertEquals("7 a.png;", loadBanners("{\"BANNER_LISTING\":[{\"id\":\"7\",\"image\":\"a.png\"},{\"id\":\"8\"},{\"id\":\"9\",\"image\":\"c.png\"}]}"));
        assertEquals("", loadBanners("not json"));
    }

    @Test
    public void privacyPolicyShowsPageBehindDialog() {
        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(ServerUrls.privacyPolicy, shadowOf(policy.webView).getLastLoadedUrl());
        // The dialog is up while the page loads, and onPageFinished dismisses it.
        assertTrue(policy.progressDialog.isShowing());
        WebViewClient client = shadowOf(policy.webView).getWebViewClient();
        client.onPageFinished(policy.webView, ServerUrls.privacyPolicy);
        assertFalse(policy.progressDialog.isShowing());
        // mailto links are kept out of the WebView and sent out as ACTION_VIEW; https links stay
        // in the WebView and start nothing.
        assertTrue(client.shouldOverrideUrlLoading(policy.webView, "mailto:a@b.example"));
        Intent mail = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:a@b.example", mail.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(policy.webView, "https://www.photo-api.example/"));
        assertNull(shadowOf(policy).getNextStartedActivity());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }
}
