// Stand-in for AdMob's unified native ad, which no registry here serves, under the name that
// HomeCategoryAdapter calls. Whoever puts an ad into ox fills its fields.
package unnamed;

import android.graphics.drawable.Drawable;

public class py {
    public String headline, body, callToAction, price, store, advertiser;
    public a icon;
    public Double starRating;
    public Drawable mediaContent;

    // Destroys the ad: nothing to release here.
    public void a() { }
    public String d() { return this.headline; }
    public String b() { return this.body; }
    public String c() { return this.callToAction; }
    public a a_3() { return this.icon; }
    public String e() { return this.price; }
    public String f() { return this.store; }
    public Double a_4() { return this.starRating; }
    public String a_6() { return this.advertiser; }
    public Drawable a_8() { return this.mediaContent; }

    // An image of the ad.
    public static class a {
        public Drawable drawable;

        public a(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable a_4() {
            return this.drawable;
        }
    }

    // Told of each ad that a load gives.
    public interface b {
        void a(py ad);
    }
}
