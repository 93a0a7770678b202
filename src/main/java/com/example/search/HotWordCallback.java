/*
 * Takes downloaded hot-word text, caches it to HotWord.txt when non-empty, then always posts
 * HotWordUpdater to the UI thread to redraw the card.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.util.FileLoadCallback;
import com.example.search.util.FileStorage;

final class HotWordCallback implements FileLoadCallback {
  final SearchActivity activity;

  HotWordCallback(SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFileLoaded(String text) {
    if (!TextUtils.isEmpty(text)) {
      FileStorage.save(text, "HotWord.txt");
    }
    activity.runOnUiThread(new HotWordUpdater(this));
  }
}
