/*
 * Reads NewHomeActivity.getPictureFolder once in onCreate and adds one Glide-loaded ImageView per
 * jpg or png file to the creations layout. When there are no such files it shows the noCreations
 * view instead. Files saved later appear only when the screen is opened again.
 */
package com.sytetro.photoeditor.photo.editor.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sytetro.photoeditor.photo.editor.R;
import com.sytetro.photoeditor.photo.editor.activities.NewHomeActivity;

import java.io.File;

/**
 * Shows the images in the app's picture folder.
 */
public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The name is lowercased before matching, so IMG_1.JPG counts while notes.txt and
        // photo.jpeg do not. Files appear in whatever order listFiles gives.
        File[] images = NewHomeActivity.getPictureFolder(this).listFiles(file -> file.getName().toLowerCase().matches(".*\\.(jpg|png)"));
        // listFiles gives null when the folder doesn't exist yet.
        if (images == null || images.length == 0) {
            findViewById(R.id.noCreations).setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout creations = findViewById(R.id.creations);
        for (File image : images) {
            ImageView imageView = new ImageView(this);
            creations.addView(imageView);
            Glide.with(this).load(image).into(imageView);
        }
    }
}
