/*
 * Shows the home screen's list of category tiles mixed with native ad rows, choosing a row layout
 * from each HomeItem's type field. Category rows load their image with Glide, and a tap dispatches
 * on the item's name to gallery, camera or creation actions on the hosting NewHomeActivity. Ad
 * rows request a fresh native ad every time they are bound. When an ad arrives, populateAdView
 * fills the row's asset views. The adapter keeps only the most recently delivered ad in one shared
 * field.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sytetro.photoeditor.photo.editor.R;
import com.sytetro.photoeditor.photo.editor.activities.NewHomeActivity;
import com.sytetro.photoeditor.photo.editor.share.MyCreationActivity;

import java.util.ArrayList;

public class HomeCategoryAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the last ad delivered by any ad row's request; each new delivery destroys it before
     * replacing it, so only one loaded ad is kept at a time.
     */
    public UnifiedNativeAd nativeAd;
    public Activity activity;
    /**
     * The same object as activity, cast once so click handlers can call the home screen's
     * permission checks, gallery openers and camera fields.
     */
    public NewHomeActivity homeActivity;
    public ArrayList<HomeItem> items;

    /**
     * The activity must be a NewHomeActivity, otherwise the cast below throws ClassCastException;
     * the list is stored by reference, not copied.
     */
    public HomeCategoryAdapter(Activity activity, ArrayList<HomeItem> items) {
        this.activity = activity;
        this.homeActivity = (NewHomeActivity) activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // 1: native ad row, 2: category row
    @Override
    public int getItemViewType(int position) {
        // Only types 1 and 2 map to real view types; for example, a stored type of 3 yields -1,
        // which onCreateViewHolder does not handle.
        int viewtype = this.items.get(position).type;
        if (viewtype == 1) {
            return 1;
        }
        if (viewtype != 2) {
            return -1;
        }
        return 2;
    }

    public final void loadNativeAd(final UnifiedNativeAdView unifiedNativeAdView) {
        // The ad unit id comes from a string resource; the listeners below are called later, after
        // the request started at the end finishes.
        AdLoader.Builder builder = new AdLoader.Builder(this.activity, this.activity.getResources().getString(R.string.native_ad_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // release the previously shown ad before replacing it
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                // The field is updated before the view is filled, so a later delivery destroys
                // this ad rather than the one it replaced.
                nativeAd = unifiedNativeAd;
                populateAdView(unifiedNativeAd, unifiedNativeAdView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Toast.makeText(activity, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        });
        // Loading is asynchronous; this method returns at once and the row stays empty until the
        // success or failure callback runs.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    public final void populateAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // Each asset view must be registered with the ad view before reading it back through the
        // getters below; the layout's views must also match the casts used (TextView, Button,
        // ImageView, RatingBar), or a ClassCastException follows.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.getMediaView().setMediaContent(ad.getMediaContent());
        // A missing optional asset is made INVISIBLE, so it keeps its space and the row's layout
        // does not shift between ads.
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        // The icon, unlike the other assets, uses GONE, so a missing icon frees its space in the
        // layout.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }
        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Registering the ad last, after every asset view is set and filled, lets the ads SDK
        // handle clicks and impressions on those registered views.
        adView.setNativeAd(ad);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // Type 1 inflates the ad layout and type 2 the category layout; inflating with
        // attachToRoot false leaves attaching to RecyclerView.
        if (viewType != 1) {
            if (viewType != 2) {
                return null;
            }
            return new CategoryViewHolder(li.inflate(R.layout.home_category, parent, false));
        }
        return new AdViewHolder(li.inflate(R.layout.ad_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeItem item = this.items.get(position);
        // A null entry binds nothing, so the holder keeps whatever content it showed before.
        if (item != null) {
            int viewtype = item.type;
            if (viewtype != 1) {
                if (viewtype == 2) {
                    CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                    categoryHolder.title.setText(item.getTitle());
                    // The item's color string must be in a format Color.parseColor accepts, such
                    // as "#RRGGBB", or binding throws IllegalArgumentException.
                    categoryHolder.container.setBackgroundColor(Color.parseColor(item.getColor()));
                    Glide.with(this.activity).load(item.getImage()).into(categoryHolder.image);
                    categoryHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Actions are chosen by an exact, case-sensitive match on getName, not
                            // on the displayed title; a name matching none of the branches makes
                            // the tap do nothing.
                            if ("Collage".equals(item.getName())) {
                                // Below API 19 the permission check is skipped entirely; from API
                                // 19 up, the action runs only when the activity's check returns
                                // true.
                                if (Build.VERSION.SDK_INT < 19 || homeActivity.checkCollagePermission()) {
                                    homeActivity.onHomeActionStarted();
                                    homeActivity.openGallery(false, false, false);
                                }
                            } else if ("Editor".equals(item.getName())) {
                                if (Build.VERSION.SDK_INT < 19 || homeActivity.checkEditorPermission()) {
                                    homeActivity.onSingleImageActionStarted();
                                    homeActivity.openGallery(true, false, false);
                                }
                            } else if ("Scrapbook".equals(item.getName())) {
                                if (Build.VERSION.SDK_INT < 19 || homeActivity.checkScrapbookPermission()) {
                                    homeActivity.onHomeActionStarted();
                                    homeActivity.openGallery(false, true, false);
                                }
                            } else if ("Camera".equals(item.getName())) {
                                // Camera uses API 21 as its threshold instead of 19; both branches
                                // build the same capture intent and differ only in whether the
                                // permission check runs first.
                                if (Build.VERSION.SDK_INT < 21) {
                                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    homeActivity.cameraImageUri = homeActivity.getOutputMediaFileUri(homeActivity.cameraMediaType);
                                    // The "output" extra gives the capture app a URI to write the
                                    // full-size photo to; the URI is kept on the activity because
                                    // the intent carries no other copy back.
                                    intent.putExtra("output", homeActivity.cameraImageUri);
                                    // The result comes back to the activity's onActivityResult
                                    // tagged with cameraRequestCode, not to this adapter.
                                    homeActivity.startActivityForResult(intent, homeActivity.cameraRequestCode);
                                } else if (homeActivity.checkCameraPermission()) {
                                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                    homeActivity.cameraImageUri = homeActivity.getOutputMediaFileUri(homeActivity.cameraMediaType);
                                    intent.putExtra("output", homeActivity.cameraImageUri);
                                    homeActivity.startActivityForResult(intent, homeActivity.cameraRequestCode);
                                }
                            } else if ("Mirror Collage".equals(item.getName())) {
                                if (Build.VERSION.SDK_INT < 19 || homeActivity.checkMirrorPermission()) {
                                    homeActivity.onSingleImageActionStarted();
                                    // Mirror Collage is the only branch that calls the
                                    // four-argument openGallery overload.
                                    homeActivity.openGallery(true, true, false, true);
                                }
                            } else if ("My Creation".equals(item.getName())) {
                                // The new screen is started before onHomeActionStarted runs, and
                                // it is the only branch with no permission check.
                                activity.startActivity(new Intent(activity, MyCreationActivity.class));
                                homeActivity.onHomeActionStarted();
                            }
                        }
                    });
                }
            } else {
                AdViewHolder adHolder = (AdViewHolder) holder;
                // Both the placeholder and the container take the item's color, so the ad row
                // matches its slot's background while the ad is loading.
                adHolder.adPlaceholder.setBackgroundColor(Color.parseColor(this.items.get(position).getColor()));
                adHolder.adContainer.setBackgroundColor(Color.parseColor(this.items.get(position).getColor()));
                // Every bind, including a rebind after scrolling back, starts a new request into
                // this holder's ad view.
                loadNativeAd(adHolder.adView);
            }
        }
    }

    /**
     * Caches the category row's image, title and clickable container so binding skips repeated
     * findViewById lookups.
     */
    public class CategoryViewHolder
            extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout container;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img);
            this.title = view.findViewById(R.id.title);
            this.container = view.findViewById(R.id.rel_lay);
        }
    }

    /**
     * Caches the ad row's colored container, its placeholder frame and the UnifiedNativeAdView
     * that populateAdView fills.
     */
    public class AdViewHolder
            extends RecyclerView.ViewHolder {
        public RelativeLayout adContainer;
        public FrameLayout adPlaceholder;
        public UnifiedNativeAdView adView;

        public AdViewHolder(View view) {
            super(view);
            this.adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
            this.adContainer = view.findViewById(R.id.linearAd);
            this.adView = view.findViewById(R.id.adView);
        }
    }
}
