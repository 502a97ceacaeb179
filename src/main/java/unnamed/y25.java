package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made once on the application context.
 */
public class y25 {
    public static y25 instance;
    public RequestQueue requestQueue;

    public static synchronized y25 a(Context context) {
        if (instance == null) {
            instance = new y25();
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void a(Request<T> request) {
        this.requestQueue.add(request);
    }
}
