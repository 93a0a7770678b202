/*
 * A CellLayout variant that hosts the all-apps view and never offers room for items: vacant-cell
 * searches fail and every region reports as occupied. Layer and drawing-cache requests go to the
 * KeepAppsAllAppsView child rather than to ordinary cells.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class KeepAllAppsCellLayout extends CellLayout {
	
    public KeepAllAppsCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this three-argument constructor hides the children container; the other two
        // constructors leave it as CellLayout sets it.
        getChildrenContainer().setVisibility(View.GONE);
    }

    public KeepAllAppsCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeepAllAppsCellLayout(Context context) {
        super(context);
    }
    
    @Override
    final int[] findVacantCell(int cellX, int cellY, int spanX, int spanY,
	    int xCount, int yCount, boolean not_used, int[] result, int[] resultSpan,
	    boolean[][] confUsers){

    	// Returning negative coordinates signals that no vacant cell exists, so nothing can be
    	// placed here.
    	return new int[]{-1, -1};
    }

    @Override
    final boolean isRegionFree(int[] cellXY, int originX, int originY, int spanX, int spanY,
    		boolean[][] occupied) {
    	return false;	
    }

    @Override
    public final void setHardwareLayers(boolean hardwareLayers) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof KeepAppsAllAppsView) {
                // Only KeepAppsAllAppsView children change layer type; any other child keeps its
                // current layer.
                v.setLayerType(hardwareLayers ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, getLayerPaint());
            }
        }
    }

    @Override
    public final void buildChildLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof KeepAppsAllAppsView) {
                v.buildLayer();
            }
        }
    }
    
    @Override
    protected void setChildrenDrawingCacheEnabled(boolean enabled) {
    	((KeepAppsAllAppsView) findViewById(R.id.all_apps_view)).setChildrenDrawingCacheEnabled(enabled);
    }

    @Override
    protected void setChildrenDrawnWithCacheEnabled(final boolean enabled) {
       // Unlike the drawing-cache override, this also lets super apply the flag to this layout
       // before forwarding it to the all-apps view.
       super.setChildrenDrawnWithCacheEnabled(enabled);
       ((KeepAppsAllAppsView) findViewById(R.id.all_apps_view)).setChildrenDrawnWithCacheEnabled(enabled);
    }

    @Override
    public void draw(Canvas canvas) {
    	super.draw(canvas);
    }
}
