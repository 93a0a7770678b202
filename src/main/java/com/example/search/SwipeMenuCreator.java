package com.example.search;

final class SwipeMenuCreator implements com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
{
    final CardManager manager;
    
    SwipeMenuCreator(CardManager manager)
    {
        super();
        this.manager = manager;
    }
    
    @Override
    public final void onCreateMenu(com.yanzhenjie.recyclerview.swipe.SwipeMenu left, com.yanzhenjie.recyclerview.swipe.SwipeMenu right, int viewType)
    {
        // Reads the item height dimension in pixels on every call, so it follows the current density
        // and configuration.
        int width = manager.getResources().getDimensionPixelSize(CardDimens.itemHeight);
        right.addMenuItem(new com.yanzhenjie.recyclerview.swipe.SwipeMenuItem(manager).setBackground(DrawableIds.swipeBackground).setImage(DrawableIds.swipeIcon).setWidth(width).setHeight(android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
