// Stand-in under a renamed name: androidx's FragmentActivity.
package d.n.b;

import androidx.fragment.app.FragmentActivity;

public class p extends FragmentActivity {
}
