/*
 * Builds the home screen: a vertical RecyclerView of HomeItem rows handed to HomeCategoryAdapter,
 * plus a banner strip filled from Banners.list. onCreate reads showsNetworkParts once to decide
 * whether the ad row and the banner images are added; MainActivity overrides it to false. The
 * public helpers (the permission checks, openGallery, getOutputMediaFileUri and the two empty
 * hooks) are not called from onCreate and are left for other code to call while the screen is up.
 * getPictureFolder is static, so MyCreationActivity can list the same folder that camera URIs
 * point into.
 */
package com.sytetro.photoeditor.photo.editor.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytetro.photoeditor.photo.editor.PrivacyPolicyActivity;
import com.sytetro.photoeditor.photo.editor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.Banner;
import unnamed.Banners;
import unnamed.HomeCategoryAdapter;
import unnamed.HomeItem;

/**
 * Online home screen: the splash's banners, the categories with an ad row, a privacy policy link.
 */
public class NewHomeActivity extends AppCompatActivity {
    /**
     * Both storage permissions, requested together by the four storage-based checks below; the
     * camera check uses its own pair instead.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public int cameraMediaType = 1;
    public int cameraRequestCode = 101;
    /**
     * Request code that openGallery passes with the picker intent, so the picked images come back
     * under 102.
     */
    public int galleryRequestCode = 102;
    /**
     * Not assigned in this class; after a Camera row click it holds the same URI that the capture
     * intent carries as its output extra, as HomeTest checks.
     */
    public Uri cameraImageUri;
    /**
     * Public, and HomeTest walks its children to find rows by their title text.
     */
    public RecyclerView homeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        LinearLayout bannerStrip = findViewById(R.id.bannerStrip);
        ArrayList<HomeItem> items = new ArrayList<>();
        // Row order is fixed: three categories, then the ad row when online, then three more.
        // HomeTest's expected title lists depend on this order.
        items.add(new HomeItem(2, "Collage", "Collage Maker", "#C62828", R.drawable.collage));
        items.add(new HomeItem(2, "Editor", "Photo Editor", "#1565C0", R.drawable.editor));
        items.add(new HomeItem(2, "Scrapbook", "Scrapbook", "#2E7D32", R.drawable.scrapbook));
        if (showsNetworkParts()) {
            // Type 1 marks the ad row, and its title and image are left empty and 0.
            items.add(new HomeItem(1, "Ad", "", "#ECEFF1", 0));
            // Banners.list is read only at this moment, so banners that arrive after onCreate are
            // never added. An empty list leaves the strip visible but with no children.
            for (Banner banner : Banners.list) {
                ImageView bannerView = new ImageView(this);
                bannerStrip.addView(bannerView);
                // Glide loads asynchronously, so the view has no drawable until the image arrives.
                // Launcher tells shown banners from banners that are not loaded by whether this
                // drawable is set.
                Glide.with(this).load(banner.image).into(bannerView);
            }
        } else {
            // GONE rather than INVISIBLE, so the unused strip takes no space.
            bannerStrip.setVisibility(View.GONE);
        }
        items.add(new HomeItem(2, "Camera", "Camera", "#6A1B9A", R.drawable.camera));
        items.add(new HomeItem(2, "Mirror Collage", "Mirror Collage", "#EF6C00", R.drawable.mirror_collage));
        items.add(new HomeItem(2, "My Creation", "My Creation", "#00838F", R.drawable.my_creation));
        this.homeList = findViewById(R.id.homeList);
        this.homeList.setLayoutManager(new LinearLayoutManager(this));
        this.homeList.setAdapter(new HomeCategoryAdapter(this, items));
        findViewById(R.id.privacyPolicy).setOnClickListener(view -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
    }

    // The offline screen leaves out the banner strip and the ad row.
    protected boolean showsNetworkParts() {
        return true;
    }

    // The folder that the camera writes to and My Creation lists: Pictures/<app name>.
    public static File getPictureFolder(Context context) {
        // The folder is not created here. Code that writes into it calls mkdirs first, as
        // getOutputMediaFileUri does.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
    }

    public Uri getOutputMediaFileUri(int type) {
        File folder = getPictureFolder(this);
        // The result is ignored: mkdirs also gives false when the folder already exists, and the
        // URI is built either way.
        folder.mkdirs();
        // The pattern yields 8 date digits, an underscore and 6 time digits, so two calls within
        // the same second give the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return Uri.fromFile(new File(folder, "IMG_" + timeStamp + ".jpg"));
    }

    public void openGallery(boolean single, boolean b, boolean c) {
        // Same as the four-argument form with d set to false.
        openGallery(single, b, c, false);
    }

    // Opens the image picker for a result; only single is read here.
    public void openGallery(boolean single, boolean b, boolean c, boolean d) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // single=false lets the picker return several images. HomeTest expects this for Collage
        // Maker and Scrapbook only.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        startActivityForResult(intent, this.galleryRequestCode);
    }

    public void onHomeActionStarted() {
        // Runs when a multi-image action or My Creation starts.
    }

    public void onSingleImageActionStarted() {
        // Runs when a single-image action starts.
    }

    public boolean checkCollagePermission() {
        return checkPermissions(STORAGE);
    }

    public boolean checkEditorPermission() {
        return checkPermissions(STORAGE);
    }

    public boolean checkScrapbookPermission() {
        return checkPermissions(STORAGE);
    }

    public boolean checkMirrorPermission() {
        return checkPermissions(STORAGE);
    }

    /**
     * Asks for CAMERA plus WRITE_EXTERNAL_STORAGE and leaves out READ, so a camera request lists
     * exactly these two, as HomeTest checks.
     */
    public boolean checkCameraPermission() {
        return checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // Gives true when every permission is granted; else asks for all of them and gives false.
    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission but requests the whole array, already-granted
            // ones included.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives later under request code 103. Because false is returned at
                // once, the caller does not start its action, and the user has to trigger it again
                // after granting.
                ActivityCompat.requestPermissions(this, permissions, 103);
                return false;
            }
        }
        return true;
    }
}
