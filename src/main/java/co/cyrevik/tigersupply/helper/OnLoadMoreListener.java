/*
 * No-argument callback: whoever holds it calls onLoadMore when it needs the implementer to supply
 * more items.
 */
package co.cyrevik.tigersupply.helper;

public interface OnLoadMoreListener {
    void onLoadMore();
}
