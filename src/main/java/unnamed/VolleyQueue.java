/*
 * Lazy singleton: the first getInstance call builds the queue on the application context, and
 * later calls return that same instance whatever context they pass. add forwards to the queue, so
 * getInstance must have run first.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made once on the application context.
 */
public class VolleyQueue {
    public static VolleyQueue instance;
    public RequestQueue requestQueue;

    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueue();
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void add(Request<T> request) {
        this.requestQueue.add(request);
    }
}
