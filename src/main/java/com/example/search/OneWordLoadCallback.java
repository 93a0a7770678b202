/*
 * Handles the result of loading the one-word sentence. A non-empty download is cached to
 * "OneWord.txt", parsed, and its down time is saved to the activity's prefs, after which
 * OneWordUpdateTask is posted to the UI thread. An empty download falls back to the
 * initialSentence given at construction, when there is one.
 */
package com.example.search;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.search.model.Sentence;
import com.example.search.util.DataParser;
import com.example.search.util.FileLoadCallback;
import com.example.search.util.FileStorage;

final class OneWordLoadCallback implements FileLoadCallback
{
    /**
     * Fallback raw sentence data; when it is null or empty and the download is empty too, nothing
     * is shown.
     */
    private final String initialSentence;
    final SearchActivity activity;
    
    OneWordLoadCallback(SearchActivity activity, String initialSentence)
    {
        super();
        this.activity = activity;
        this.initialSentence = initialSentence;
    }
    
    @Override
    public final void onFileLoaded(String raw)
    {
    	//Sentence info loaded
        if (!TextUtils.isEmpty(raw))
        {
            FileStorage.save(raw, "OneWord.txt");
            //Parse sentence
            Sentence sentence = DataParser.parseSentence(raw);
            
            //Save down time preference
            SharedPreferences.Editor editor = activity.prefs.edit();
            // Uses activity.prefs as it currently stands, so the field must already be set, and
            // the value goes to whichever preferences file it points at.
            editor.putString("downTime", sentence.getDownTime());
            editor.commit();
            
            //Update UI
            activity.runOnUiThread(new OneWordUpdateTask(this, sentence));
        }
        else
        {
            if (!TextUtils.isEmpty(initialSentence))
            {
                //Parse sentence
                Sentence sentence = DataParser.parseSentence(initialSentence);
                //Set sentence text synchronously
                activity.sentenceText.setText(sentence.getText());
                //Update on UI
                activity.runOnUiThread(new SentenceImageTask(this, sentence));               
            }
        }
    }
}
