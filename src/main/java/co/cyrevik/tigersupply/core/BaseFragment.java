/*
 * Common parent for the app's support-library fragments; it adds no behaviour of its own to
 * Fragment.
 */
package co.cyrevik.tigersupply.core;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
