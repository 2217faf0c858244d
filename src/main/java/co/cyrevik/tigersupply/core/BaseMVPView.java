/*
 * Minimal view contract: a view only has to supply the Context it runs in.
 */
package co.cyrevik.tigersupply.core;

import android.content.Context;

public interface BaseMVPView {

    Context getContext();
}
