/*
 * Spaces grid cells evenly by giving every cell the same inset on all four sides.
 */
package buraco.klasik.motor.resimleri;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 1dp around each grid cell, so 2dp between neighbours. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpacingDecoration(Context context) {
        // Density is pixels per dp, so this is 1dp in whole pixels; for example, a density of
        // 2.625 rounds to 3px.
        space = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
