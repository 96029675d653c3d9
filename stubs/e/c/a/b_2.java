// Stand-in under a renamed name: Glide's entry point; e(context) is Glide.with(context) and the
// instance it returns hands each call on to that RequestManager.
package e.c.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class b_2 {
    private final RequestManager manager;

    private b_2(RequestManager manager) {
        this.manager = manager;
    }

    public static b_2 e(Context context) {
        return new b_2(Glide.with(context));
    }

    /** asBitmap() */
    public g_2 k() {
        return new g_2(manager.asBitmap());
    }

    /** load(url) */
    public g_2 n(String url) {
        return new g_2(manager.load(url));
    }

    /** load(drawable id) */
    public g_2 o(Integer resourceId) {
        return new g_2(manager.load(resourceId));
    }

    /** load(path) */
    public g_2 p(String path) {
        return new g_2(manager.load(path));
    }
}
