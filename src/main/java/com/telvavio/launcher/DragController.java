package com.telvavio.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs a drag: the picture of the long-pressed view follows the finger over the drag layer, drop
 * targets under it light up, and at the lift the Launcher places the item.
 */
public class DragController {
    /** How long a dragged item is held at the left or right edge before the page turns. */
    static final int SCROLL_DELAY = 500;
    private final Launcher launcher;
    private Bitmap preparedBitmap;
    /** The dragged picture, also drawn as the outline of where the item would land. */
    private Bitmap outline;
    private DragObject dragObject;
    private DragSource source;
    private View sourceView;
    private DropTarget highlighted;
    private int offsetX;
    private int offsetY;
    /** -1 or 1 while the dragged item is held at the left or right edge, else 0. */
    private int scrollDirection;
    private final Runnable scrollRunnable = new Runnable() {
        public void run() {
            launcher.showDropLocation(sourceView, null, 0, 0);
            Launcher.workspace.snapToPage(Launcher.workspace.getCurrentPage() + scrollDirection);
        }
    };

    DragController(Launcher launcher) {
        this.launcher = launcher;
    }

    /** Takes the picture of the view that is about to be dragged. */
    public void prepareDrag(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        preparedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(preparedBitmap));
    }

    public void startDrag(View view, DragSource source) {
        if (preparedBitmap == null) {
            prepareDrag(view);
        }
        DragLayer dragLayer = launcher.getDragLayer();
        int[] viewPos = new int[2];
        float scale = dragLayer.getLocationInDragLayer(view, viewPos);
        offsetX = dragLayer.lastTouchX - viewPos[0];
        offsetY = dragLayer.lastTouchY - viewPos[1];
        dragObject = new DragObject();
        dragObject.dragInfo = view.getTag();
        dragObject.dragView = new DragView(launcher, preparedBitmap);
        outline = preparedBitmap;
        dragObject.dragView.setScaleX(scale);
        dragObject.dragView.setScaleY(scale);
        preparedBitmap = null;
        this.source = source;
        sourceView = view;
        view.setVisibility(View.INVISIBLE);
        dragLayer.addView(dragObject.dragView, new DragLayer.LayoutParams(view.getWidth(), view.getHeight()));
        moveTo(dragLayer.lastTouchX, dragLayer.lastTouchY);
    }

    public boolean isDragging() {
        return dragObject != null;
    }

    /** Touches in drag layer coordinates while dragging. */
    boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(x, y);
                // Held at the left or right edge, the item turns the desktop page after a moment.
                int zone = launcher.getResources().getDimensionPixelSize(R.dimen.drag_scroll_zone);
                int direction = x < zone ? -1 : x >= launcher.getDragLayer().getWidth() - zone ? 1 : 0;
                if (direction != scrollDirection) {
                    launcher.getDragLayer().removeCallbacks(scrollRunnable);
                    scrollDirection = direction;
                    if (direction != 0) {
                        launcher.getDragLayer().postDelayed(scrollRunnable, SCROLL_DELAY);
                    }
                }
                launcher.showDropLocation(sourceView, outline, x, y);
                DropTarget target = launcher.findDropTarget(x, y, sourceView);
                if (target != highlighted) {
                    if (highlighted != null) {
                        highlighted.clearDropHighlight();
                    }
                    if (target != null && target.acceptDrop(dragObject.dragInfo)) {
                        target.highlightDropTarget(dragObject.dragInfo);
                    }
                    highlighted = target;
                }
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(null, false);
                break;
        }
        return true;
    }

    private void moveTo(int x, int y) {
        dragObject.dragView.setTranslationX(x - offsetX);
        dragObject.dragView.setTranslationY(y - offsetY);
    }

    /** A drop target under the point takes the item; else the Launcher puts it on the cell there. */
    void drop(int x, int y) {
        DropTarget target = launcher.findDropTarget(x, y, sourceView);
        if (highlighted != null) {
            highlighted.clearDropHighlight();
            highlighted = null;
        }
        boolean success;
        View dropTarget = Launcher.workspace;
        if (target != null && target.acceptDrop(dragObject.dragInfo)) {
            target.onDrop(dragObject);
            Launcher.removeItemView(sourceView);
            dropTarget = (View) target;
            success = true;
        } else {
            success = launcher.dropOnCell(sourceView, x, y);
        }
        endDrag(dropTarget, success);
    }

    /** The source hears where the drag ended: the drop target, the desktop, or null when cancelled. */
    private void endDrag(View dropTarget, boolean success) {
        DragObject ended = dragObject;
        dragObject = null;
        launcher.getDragLayer().removeCallbacks(scrollRunnable);
        scrollDirection = 0;
        // the page indicator, dimmed while a drawer's app is held over the first page, lights again
        launcher.getPageIndicator().setActive(true);
        launcher.getDragLayer().removeView(ended.dragView);
        launcher.showDropLocation(sourceView, null, 0, 0);
        sourceView.setVisibility(View.VISIBLE);
        source.onDragEnd(dropTarget, ended, success, success);
        if (ended.postAnimationRunnable != null) {
            ended.postAnimationRunnable.run();
        }
    }
}
