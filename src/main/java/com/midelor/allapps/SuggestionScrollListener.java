package com.midelor.allapps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.midelor.BubbleTextView;
import com.midelor.LauncherItem;
import com.telvavio.launcher.util.LabelConverter;

final class SuggestionScrollListener extends RecyclerView.OnScrollListener {
    final AllAppsContainerView container;

    SuggestionScrollListener(AllAppsContainerView allAppsContainerView) {
        container = allAppsContainerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The ruler is updated only when there is at least one child, the list wants a ruler and
        // the ruler exists. getChildAt(0) depends on the child count check.
        if (container.appsRecyclerView != null
                && container.appsRecyclerView.getChildCount() > 0
                && container.appsRecyclerView.shouldShowRuler()
                && container.rulerView != null) {
            // Any failure, such as a tag that is not a LauncherItem or a title that is not a
            // String, is logged and this scroll event is skipped.
            try {
                // Show the sections of the first and last visible children on the ruler
                View firstChild = recyclerView.getChildAt(0);
                // A child that is not a BubbleTextView contributes an empty title.
                String firstItem = firstChild instanceof BubbleTextView
                        ? (String) ((LauncherItem) firstChild.getTag()).title : "";
                View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                String lastItem = lastChild instanceof BubbleTextView
                        ? (String) ((LauncherItem) lastChild.getTag()).title : "";
                // Both ends go through the same converter, so the range passed to the ruler is in
                // one form.
                String firstSection = LabelConverter.getInstance().getSectionName(firstItem);
                String lastSection = LabelConverter.getInstance().getSectionName(lastItem);
                container.rulerView.setAlpha(1F);
                container.rulerView.setHighlightRange(firstSection, lastSection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
