// Stand-in under a renamed name: hands each call on to Glide's RequestBuilder.
package e.c.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public final class g_2 {
    private RequestBuilder<?> builder;

    g_2(RequestBuilder<?> builder) {
        this.builder = builder;
    }

    /** load(model) */
    public g_2 B(Object model) {
        builder = builder.load(model);
        return this;
    }

    /** thumbnail(sizeMultiplier) */
    public g_2 D(float sizeMultiplier) {
        builder = builder.thumbnail(sizeMultiplier);
        return this;
    }

    /** apply(options) */
    public g_2 b(e.c.a.p.a options) {
        builder = builder.apply(options.options);
        return this;
    }

    /** into(view) */
    public void z(ImageView view) {
        builder.into(view);
    }
}
