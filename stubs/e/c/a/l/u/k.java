// Stand-in under a renamed name: Glide's DiskCacheStrategy; a_3 is DiskCacheStrategy.ALL.
package e.c.a.l.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k {
    public static final k a_3 = new k(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    private k(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
