// Stand-in under a renamed name: Glide's BaseRequestOptions; each call is handed on to the
// RequestOptions it holds.
package e.c.a.p;

import com.bumptech.glide.request.RequestOptions;

public class a {
    public RequestOptions options = new RequestOptions();

    /** diskCacheStrategy(strategy) */
    public a e(e.c.a.l.u.k strategy) {
        options = options.diskCacheStrategy(strategy.strategy);
        return this;
    }

    /** fitCenter() */
    public a g() {
        options = options.fitCenter();
        return this;
    }

    /** placeholder(resourceId) */
    public a k(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    /** override(width, height) */
    public a j(int width, int height) {
        options = options.override(width, height);
        return this;
    }
}
