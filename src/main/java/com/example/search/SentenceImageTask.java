package com.example.search;

import com.telvavio.launcher.R;

import com.a.a.ak;
import com.example.search.model.Sentence;

final class SentenceImageTask implements Runnable {
  final OneWordLoadCallback activity;
  private final Sentence sentence;

  SentenceImageTask(OneWordLoadCallback loadCallback, Sentence sentenceData) {
    activity = loadCallback;
    sentence = sentenceData;
  }

  @Override
  public final void run() {
	  ak.a(activity.activity).a(sentence.getImageUrl())
		.a(R.drawable.my_empty_view).a()
		.b(R.drawable.my_empty_view).a(activity.activity.sentenceImage);
  }
}
