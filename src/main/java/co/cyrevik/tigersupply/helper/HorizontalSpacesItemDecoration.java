package co.cyrevik.tigersupply.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the items of a horizontal list, in pixels. includeEdge also puts the gap before the
 * first and after the last item.
 */
public class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;

    public HorizontalSpacesItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;

        if (includeEdge) {
            outRect.left = position == 0 ? spacing : 0;
            outRect.right = spacing;
        } else {
            outRect.left = position == 0 ? 0 : spacing;
        }
    }
}
