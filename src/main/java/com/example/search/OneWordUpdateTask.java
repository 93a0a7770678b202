/*
 * Posted to the UI thread with a freshly parsed sentence. It shows the sentence text and loads the
 * image URL into the activity's sentence image view, using one placeholder drawable both while
 * loading and on error.
 */
package com.example.search;

import com.example.search.model.Sentence;
import com.image.loader.ImageLoader;

final class OneWordUpdateTask implements Runnable
{
    final OneWordLoadCallback parent;
    private final Sentence info;
    OneWordUpdateTask(OneWordLoadCallback parent, Sentence sentence)
    {
        super();
        this.parent = parent;
        info = sentence;
    }
    
    @Override
    public final void run()
    {
        //Display sentence text
        parent.activity.sentenceText.setText(info.getText());
        //Load sentence image
        ImageLoader.with(parent.activity)
        .load(info.getImageUrl())
        .placeholder(DrawableIds.sentencePlaceholder)
        .crossFade()
        .error(DrawableIds.sentencePlaceholder)
        .into(parent.activity.sentenceImage);
    }
}
