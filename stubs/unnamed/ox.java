// Stand-in for AdMob's native ad loader, which no registry here serves. It hands out the ads that
// were put into ads, one a load, in order, and answers a load with error code 3 (no fill) when it
// holds none. Nothing is put in by default.
package unnamed;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ox {
    public static final Queue<py> ads = new ConcurrentLinkedQueue<>();
    public py.b loadedListener;
    public nx errorListener;

    public void a(px request) {
        py ad = ads.poll();
        if (ad == null) {
            this.errorListener.a(3);
        } else {
            this.loadedListener.a(ad);
        }
    }

    public static class a {
        public ox loader = new ox();

        public a(Context context, String adUnitId) {
        }

        public a a(py.b listener) {
            this.loader.loadedListener = listener;
            return this;
        }

        public a a(nx listener) {
            this.loader.errorListener = listener;
            return this;
        }

        public ox a() {
            return this.loader;
        }
    }
}
