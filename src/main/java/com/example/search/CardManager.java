/*
 * Shows the search page's cards as a list the user can reorder and switch on or off, taking the
 * card keys from the launching intent. onCreate turns each key into a display name and wires the
 * swipe menu, drag and adapter. onBackPressed stores the keys in their final order and returns
 * them. The intent's list object is shared, not copied, by cardKeys, swipeTitles and the adapter,
 * so any change made through one of them is what gets saved.
 */
package com.example.search;

import com.telvavio.launcher.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.example.search.adapter.SwipeTextAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's cards in their order: drag one to move it, swipe it and tap the menu item to hide
 * or show it. Back saves the list (prefs "card", v1..v4) and returns it as extra "list".
 */
public class CardManager extends Activity {
    /**
     * Display names, one per key and in the same order, built once in onCreate.
     */
    List cardItems = new ArrayList();
    List cardKeys;
    List<String> swipeTitles;
    SwipeTextAdapter adapter;
    SwipeMenuRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> keys = getIntent().getStringArrayListExtra("list");
        cardKeys = keys;
        swipeTitles = keys;
        String[] names = getResources().getStringArray(R.array.search_card_names);
        for (String key : keys) {
            // A key's text before the first '|' is an index into search_card_names; a key starting
            // "3|" shows names[3], so every key must start with a number inside that array.
            cardItems.add(names[Integer.parseInt(key.split("\\|")[0])]);
        }
        recyclerView = new SwipeMenuRecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator(this));
        recyclerView.setSwipeMenuItemClickListener(new SwipeItemColorListener(this));
        // Long-press drag reorders rows; CardMoveListener is told of each move.
        recyclerView.setLongPressDragEnabled(true);
        recyclerView.setOnItemMoveListener(new CardMoveListener(this));
        adapter = new SwipeTextAdapter((ArrayList) cardItems, keys);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }

    @Override
    public void onBackPressed() {
        SharedPreferences.Editor editor = getSharedPreferences("card", MODE_PRIVATE).edit();
        for (int i = 0; i < cardKeys.size(); i++) {
            editor.putString("v" + (i + 1), (String) cardKeys.get(i));
        }
        // commit writes synchronously, so v1 to vN hold the list positions 0 to N-1 before the
        // result is set and the activity closes.
        editor.commit();
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("list", (ArrayList<String>) cardKeys));
        super.onBackPressed();
    }
}
