/*
 * Settings contract that adds nothing to BaseMVPView.
 */
package co.cyrevik.tigersupply.view;

import co.cyrevik.tigersupply.core.BaseMVPView;

public interface SettingMVPView extends BaseMVPView {
}
