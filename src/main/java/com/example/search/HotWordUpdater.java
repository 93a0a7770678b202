/*
 * Runs on the UI thread after a hot-word download and rebuilds the hot-word card from cached
 * HotWord.txt, so an empty download still shows any previously cached words.
 */
package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.util.DataParser;
import com.example.search.util.FileStorage;

final class HotWordUpdater implements Runnable {
  final HotWordCallback callback;

  HotWordUpdater(HotWordCallback callbackParam) {
    callback = callbackParam;
  }

  @Override
  public final void run() {
    String text = FileStorage.readFile("HotWord.txt");
		if (!TextUtils.isEmpty(text)) {
			callback.activity.hotWordsLayout.setVisibility(View.VISIBLE);
			callback.activity.allHotWords = DataParser.parseHotWords(text);
			callback.activity.showHotWords();
		} else {
			// The card is hidden when no cached text is read.
			callback.activity.hotWordsLayout.setVisibility(View.GONE);
		}
  }
}
