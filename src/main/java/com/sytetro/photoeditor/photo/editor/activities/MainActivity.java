/*
 * Turns off the network parts of NewHomeActivity, so onCreate adds no ad row and hides the banner
 * strip.
 */
package com.sytetro.photoeditor.photo.editor.activities;

/**
 * Offline home screen: the category list without the parts that need the network.
 */
public class MainActivity extends NewHomeActivity {

    @Override
    protected boolean showsNetworkParts() {
        return false;
    }
}
