/*
 * Robolectric tests of the two home screens and My Creation. reset gives Banners.list one banner
 * and empties the stub AdLoader queue before each test, so the online home shows one banner view,
 * and its ad row fails to load unless a test queues an ad. Rows are located through homeList's
 * child views: a child without an R.id.title view counts as the ad row, and click picks a child by
 * its index in that title list. Only children that were laid out are counted, so the screen must
 * be tall enough (h1600dp) to hold every row.
 */
package com.sytetro.photoeditor.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sytetro.photoeditor.photo.editor.activities.MainActivity;
import com.sytetro.photoeditor.photo.editor.activities.NewHomeActivity;
import com.sytetro.photoeditor.photo.editor.share.MyCreationActivity;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.Banner;
import unnamed.Banners;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeTest {
    @Before
    public void reset() {
        AdLoader.ads.clear();
        // One banner, so the online home's strip gets exactly one view.
        Banners.list = new ArrayList<>(List.of(new Banner("1", "banner1.png")));
    }

    private static <T extends NewHomeActivity> T home(Class<T> type) {
        T home = Robolectric.setupActivity(type);
        // Idles the main looper so work posted during setup has run before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static List<String> titles(NewHomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.homeList.getChildCount(); i++) {
            View title = home.homeList.getChildAt(i).findViewById(R.id.title);
            // A row without a title view is reported as "ad".
            titles.add(title == null ? "ad" : text(title));
        }
        return titles;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent click(NewHomeActivity home, String title) {
        // indexOf gives -1 for an unknown title and getChildAt(-1) gives null, so a wrong title
        // fails with a NullPointerException.
        home.homeList.getChildAt(titles(home).indexOf(title)).performClick();
        // Gives null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeScreensShowTheirRows() {
        NewHomeActivity home = home(NewHomeActivity.class);
        // Mutable copy, so the ad entry can be removed for the offline check further down.
        List<String> rows = new ArrayList<>(List.of("Collage Maker", "Photo Editor", "Scrapbook", "ad", "Camera", "Mirror Collage", "My Creation"));
        assertEquals(rows, titles(home));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.bannerStrip)).getChildCount());
        // With no ad queued, the stub loader fails with code 3, and this toast is what the home
        // screen shows for it.
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The same screen with showsNetworkParts false: the same rows minus the ad, and the strip
        // is gone.
        MainActivity main = home(MainActivity.class);
        rows.remove("ad");
        assertEquals(rows, titles(main));
        assertEquals(View.GONE, main.findViewById(R.id.bannerStrip).getVisibility());
    }

    @Test
    public void adRowFillsFromLoadedAd() {
        // icon and price stay null, and the last two assertions check how the row reacts to that:
        // the icon view is GONE and the price view INVISIBLE.
        UnifiedNativeAd ad = new UnifiedNativeAd();
        ad.headline = "Headline";
        ad.body = "Body";
        ad.callToAction = "Install";
        // Queued before the activity starts, so the home screen's first ad load takes it.
        AdLoader.ads.add(ad);
        UnifiedNativeAdView adView = home(NewHomeActivity.class).findViewById(R.id.adView);
        assertEquals("Headline", text(adView.getHeadlineView()));
        assertEquals("Body", text(adView.getBodyView()));
        assertEquals("Install", text(adView.getCallToActionView()));
        assertEquals(View.GONE, adView.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, adView.getPriceView().getVisibility());
    }

    @Test
    public void categoriesStartTheirActionsWhenPermitted() {
        // All three permissions are granted, so every check passes and each click starts its
        // action directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA);
        NewHomeActivity home = home(NewHomeActivity.class);
        for (String title : List.of("Collage Maker", "Photo Editor", "Scrapbook", "Mirror Collage")) {
            Intent picker = click(home, title);
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("image/*", picker.getType());
            // Only Collage Maker and Scrapbook allow picking several images; Photo Editor and
            // Mirror Collage allow one. The title is the failure message.
            assertEquals(title, title.startsWith("Collage") || title.startsWith("Scrap"), picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        }
        Intent capture = click(home, "Camera");
        // The camera intent carries cameraImageUri as its output, so the photo lands in the
        // picture folder.
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        assertNotNull(home.cameraImageUri);
        assertEquals(home.cameraImageUri, capture.getParcelableExtra("output"));
        assertEquals(MyCreationActivity.class.getName(), click(home, "My Creation").getComponent().getClassName());
    }

    @Test
    public void categoriesAskForPermissionsFirst() {
        // A fresh activity for each title, so each check sees only the permission request that its
        // own click made.
        for (String title : List.of("Collage Maker", "Camera")) {
            NewHomeActivity home = home(NewHomeActivity.class);
            // Only the permission request starts.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(home, title).getAction());
            assertNull(shadowOf(home).getNextStartedActivity());
            // Camera asks for CAMERA first and the storage categories ask for READ first; both
            // arrays end with WRITE, matching the arrays in NewHomeActivity.
            String asked = title.equals("Camera") ? permission.CAMERA : permission.READ_EXTERNAL_STORAGE;
            assertArrayEquals(new String[] {asked, permission.WRITE_EXTERNAL_STORAGE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        }
    }

    @Test
    public void myCreationShowsImagesOrSaysThereAreNone() throws Exception {
        // Before any file is created, the folder holds no images, so the empty view is visible.
        MyCreationActivity empty = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noCreations).getVisibility());
        File folder = NewHomeActivity.getPictureFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        // notes.txt must be filtered out: three files give two views.
        for (String name : List.of("IMG_1.jpg", "IMG_2.png", "notes.txt")) {
            new File(folder, name).createNewFile();
        }
        // A second activity, because the folder is read only in onCreate.
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(2, ((ViewGroup) creations.findViewById(R.id.creations)).getChildCount());
        assertEquals(View.GONE, creations.findViewById(R.id.noCreations).getVisibility());
    }
}
