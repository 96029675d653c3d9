// Stand-in under a renamed name: Glide's RequestOptions.
package e.c.a.p;

public final class e_2 extends a {
}
