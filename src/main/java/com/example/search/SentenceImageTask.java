/*
 * Picasso fills the activity's sentence image from the sentence's URL, fitted to the view, with
 * the empty-view drawable as placeholder and on error, the same chain loadContent uses for cached
 * sentences.
 */
package com.example.search;

import com.telvavio.launcher.R;

import com.example.search.model.Sentence;
import com.squareup.picasso.Picasso;

final class SentenceImageTask implements Runnable {
  final OneWordLoadCallback callback;
  private final Sentence sentence;

  SentenceImageTask(OneWordLoadCallback loadCallback, Sentence sentenceData) {
    callback = loadCallback;
    sentence = sentenceData;
  }

  @Override
  public final void run() {
	  Picasso.with(callback.activity).load(sentence.getImageUrl())
		.placeholder(R.drawable.my_empty_view).fit()
		.error(R.drawable.my_empty_view).into(callback.activity.sentenceImage);
  }
}
