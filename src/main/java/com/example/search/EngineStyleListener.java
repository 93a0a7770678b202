/*
 * Reacts to a radio-group selection by saving the chosen search engine under the "engine_style"
 * key and setting the matching icon on the activity's clear and voice buttons. It writes through
 * the activity's shared prefs field, pointing that field at the "engine_style" preferences file on
 * every selection change.
 */
package com.example.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

final class EngineStyleListener implements RadioGroup.OnCheckedChangeListener
{
    final SearchActivity activity;
    
    EngineStyleListener(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        //Update engine style preferences
        activity.prefs = activity.getSharedPreferences("engine_style", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = activity.prefs.edit();

        // An id matching none of the three radios writes nothing and leaves both icons unchanged;
        // the commit below then saves an empty edit.
        if (checkedId == ViewIds.googleRadioId)
        {
            editor.putString("engine_style", "google");
            activity.clearButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.googleIcon));
            activity.voiceButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.googleIcon));
        }
        else if (checkedId == ViewIds.bingRadioId)
        {
            editor.putString("engine_style", "bing");
            activity.clearButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.bingIcon));
            activity.voiceButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.bingIcon));
        }
        else if (checkedId == ViewIds.yahooRadioId)
        {
            editor.putString("engine_style", "yahoo");
            activity.clearButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.yahooIcon));
            activity.voiceButton.setImageDrawable(activity.getResources().getDrawable(DrawableIds.yahooIcon));
        }

        //Commit changes
        editor.commit();    
    }
}
