// Stand-in under a renamed name: androidx's Fragment, with the hooks that its subclasses override
// under these names: d0 = onCreate, g0 = onCreateView, i0 = onDestroy; L is the fragment's view,
// J the flag that i0 sets, v() the activity and x() the child fragment manager.
package d.n.b;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class m extends Fragment {
    public View L;
    public boolean J;

    public void d0(Bundle savedInstanceState) {
    }

    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void i0() {
        J = true;
    }

    public final p v() {
        return (p) getActivity();
    }

    public final c0 x() {
        return new c0(getChildFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d0(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L = g0(inflater, container, savedInstanceState);
        return L;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        J = false;
        i0();
    }
}
