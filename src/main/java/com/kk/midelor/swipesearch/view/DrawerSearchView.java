/*
 * A full-screen search panel: a text input filters a fixed list of ResultItems, and a RecyclerView
 * shows the matches. setup must come before setResults or any typing, because it creates the
 * SearchFilter and the ResultsAdapter those paths use. Each edit goes through afterTextChanged,
 * either back to the full result list or into SearchFilter. The filter's answer arrives later
 * through onResults, which swaps the adapter's list and sets the empty view. Item clicks and long
 * clicks come to this view first and go on to the caller's listeners before the panel closes: hide
 * animates out through wipeLayout, while removeFromParent detaches at once.
 */
package com.kk.midelor.swipesearch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.midelor.swipesearch.LayoutIds;
import com.kk.midelor.swipesearch.ViewIds;
import com.kk.midelor.swipesearch.results.ResultsAdapter;
import com.kk.midelor.swipesearch.results.ResultsListener;
import com.kk.midelor.swipesearch.results.SearchFilter;

import java.util.ArrayList;
import java.util.List;

public class DrawerSearchView extends LinearLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener, View.OnLongClickListener, TextView.OnEditorActionListener, ResultsListener
{
    /**
     * Set once hide starts the animation, so later hide calls, such as the second one in onClick,
     * only clear the text.
     */
    boolean hiding;
    SearchFilter searchFilter;
    private ResultsAdapter adapter;
    private ImageView clearButton;
    private TextView emptyView;
    ExtendedEditText searchInput;
    final InputMethodManager inputMethodManager;
    /**
     * items is the source the filter searches, and results is the list shown for an empty query.
     * MainActivity passes the same list for both.
     */
    private List items;
    private View.OnLongClickListener itemLongClickListener;
    private View.OnClickListener itemClickListener;
    private ViewGroup parentView;

    private RecyclerView resultsList;

    private int spanCount;

    private List results;
    RevealBackgroundView revealBackground;
    WipeRevealFrameLayout wipeLayout;


    public DrawerSearchView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflates into this view, so the ids looked up below must exist in that layout with the
        // cast types.
        LayoutInflater.from(context).inflate(LayoutIds.drawerLayout, this);
        this.clearButton = (ImageView) this.findViewById(ViewIds.clearButton);
        this.searchInput = (ExtendedEditText) this.findViewById(ViewIds.searchInput);
        this.resultsList = (RecyclerView)this.findViewById(ViewIds.resultsList);
        this.emptyView = (TextView)this.findViewById(ViewIds.emptyView);

        this.wipeLayout = (WipeRevealFrameLayout) this.findViewById(ViewIds.wipeLayout);
        this.revealBackground =(RevealBackgroundView) this.findViewById(ViewIds.revealBackground);

        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnEditorActionListener(this);
        this.searchInput.setCallback(new SearchInputCallback(this));
        this.clearButton.setOnClickListener(this);

        this.inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.setOnKeyListener(this);
        // With this view as its own click listener, taps on the panel reach onClick, which ends by
        // hiding it.
        this.setOnClickListener(this);
    }

    public final void show() {
        this.setVisibility(View.VISIBLE);
        // Below KitKat the reveal view is set to a software layer so that its clipPath in draw()
        // takes effect.
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.revealBackground.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The reveal starts after 30 ms and the keyboard after 200 ms, while a 300 ms animator
        // from 0 to 1 drives ShowAnimatorListener.
        this.postDelayed(new StartRevealRunnable(this), 30L);
        this.postDelayed(new ShowKeyboardRunnable(this), 200L);
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L);
        animator.addUpdateListener(new ShowAnimatorListener(this));
        animator.start();
    }

    public final void hide()
    {
        // Clearing first runs afterTextChanged with an empty query, which restores the full list.
        // This happens on every call, even while hiding.
        this.searchInput.setText("");
        if (!this.hiding) {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                this.revealBackground.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            this.hiding = true;
            this.wipeLayout.hideLayout(true, new HideFinishedRunnable(this));
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching, including through removeFromParent, asks wipeLayout for one more hide, with
        // DetachHideRunnable.
        this.wipeLayout.hideLayout(true, new DetachHideRunnable(this));
    }

    /**
     * Must run before setResults, afterTextChanged and removeFromParent, which use the adapter,
     * filter and parentView set here. The filter keeps a reference to list.
     */
    public final void setup(final View.OnClickListener itemClickListener,
                            final View.OnLongClickListener itemLongClickListener, final ViewGroup parent, final List list) {
        this.itemClickListener = itemClickListener;
        this.parentView = parent;
        this.itemLongClickListener = itemLongClickListener;
        this.items = list;
        this.searchFilter = new SearchFilter(this.items);
        this.adapter = new ResultsAdapter(this.getContext(), this, this);
        // Uses the span count from an earlier setSpanCount call, or 0 if none was made.
        this.adapter.setSpanCount(this.spanCount);
        this.resultsList.setAdapter(this.adapter);
        this.resultsList.setLayoutManager(this.adapter.getLayoutManager());
    }


    /**
     * The adapter shares this list. An empty list sets emptyView to INVISIBLE, and a non-empty one
     * leaves its visibility as it was.
     */
    public final void setResults(final ArrayList results) {
        this.results = results;
        this.adapter.setItems(this.results);
        if (this.results != null && this.results.size() == 0) {
            this.emptyView.setVisibility(View.INVISIBLE);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Works before or after setup: before it, the value waits in spanCount until setup reads it;
     * after it, the value goes straight to the adapter.
     */
    public final void setSpanCount(final int spanCount) {
        this.spanCount = spanCount;
        if (this.adapter != null) {
            this.adapter.setSpanCount(this.spanCount);
        }
    }

    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // clear button and result item clicks
    public void onClick(final View view) {
        // The clear button hides the panel, and result items go first to the caller's listener;
        // every click then ends in hide. For the clear button, hide runs twice, and the second
        // call only clears the text.
        final int id = view.getId();
        if (id == ViewIds.clearButton) {
            this.hide();
        }
        else if (id == ViewIds.resultItem) {
            this.itemClickListener.onClick(view);
        }
        this.hide();
    }

    final void removeFromParent() {
        // Closes at once with no animation. The keyboard is dismissed through parentView's window
        // token, so setup must have run.
        this.setVisibility(View.GONE);
        ViewParent parent = this.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.parentView.getWindowToken(), 0);
    }

    /**
     * Returning false leaves every key event to default handling.
     */
    public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        return false;
    }

    public void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
    }

    /**
     * An empty query reshows the list from setResults (no list yet, or a null one, shows none)
     * without filtering. Any other text is filtered and answered asynchronously via onResults.
     * hide()'s setText("") also lands here.
     */
    public void afterTextChanged(final Editable editable) {
        final String query = editable.toString();
        if (TextUtils.isEmpty(query)) {
            this.onResults("", this.results != null ? (ArrayList) this.results : new ArrayList());
        }
        else {
            this.searchFilter.filter(query, this);
        }
    }

    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Returning false keeps the input's default editor action.
        return false;
    }

    public boolean onLongClick(final View view) {
        // A long press closes the panel at once. Result items reach the caller's listener first,
        // then the text is cleared so the list resets, and the view detaches. Returning true
        // consumes the event.
        if (view.getId() == ViewIds.resultItem) {
            this.itemLongClickListener.onLongClick(view);
        }
        if (this.searchInput != null) {
            this.searchInput.setText("");
        }
        this.removeFromParent();
        return true;
    }

    public final void onResults(final String query, final ArrayList list) {
        // emptyView is shown only for an empty query with a non-empty list, as when
        // afterTextChanged restores the full results. A typed query or an empty list sets it to
        // GONE; for example, "ma" with two matches gives GONE and two cells.
        if (TextUtils.isEmpty(query) && list.size() != 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        else {
            this.emptyView.setVisibility(View.GONE);
        }
        this.adapter.setItems(list);
    }

    public final boolean isShowingEmpty() {
        // True when the input holds only whitespace, because strip turns "   " into "", or when
        // emptyView is visible.
        return SearchFilter.strip(this.searchInput.getEditableText().toString()).isEmpty() || this.emptyView.getVisibility() == View.VISIBLE;
    }
}
