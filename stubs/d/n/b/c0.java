// Stand-in under a renamed name: androidx's FragmentManager, handing each call on to the one it
// holds, and its OnBackStackChangedListener as l.
package d.n.b;

import androidx.fragment.app.FragmentManager;

public final class c0 {
    public final FragmentManager manager;

    public c0(FragmentManager manager) {
        this.manager = manager;
    }

    /** getBackStackEntryCount() */
    public int K() {
        return manager.getBackStackEntryCount();
    }

    /** addOnBackStackChangedListener(listener) */
    public void b(l listener) {
        manager.addOnBackStackChangedListener(listener);
    }

    /** OnBackStackChangedListener, whose onBackStackChanged is o(). */
    public interface l extends FragmentManager.OnBackStackChangedListener {
        void o();

        @Override
        default void onBackStackChanged() {
            o();
        }
    }
}
