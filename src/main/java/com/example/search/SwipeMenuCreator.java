package com.example.search;

final class SwipeMenuCreator implements com.yanzhenjie.recyclerview.swipe.n
{
    final CardManager manager;
    
    SwipeMenuCreator(CardManager manager)
    {
        super();
        this.manager = manager;
    }
    
    @Override
    public final void a(com.yanzhenjie.recyclerview.swipe.l left, com.yanzhenjie.recyclerview.swipe.l right, int viewType)
    {
        // Reads the spacing dimension in pixels on every call, so it follows the current density
        // and configuration.
        int width = manager.getResources().getDimensionPixelSize(CardDimens.cardSpacing);
        right.a(new com.yanzhenjie.recyclerview.swipe.o(manager).b(DrawableIds.swipeBackground).a(DrawableIds.swipeIcon).c(width).j());
    }
}
