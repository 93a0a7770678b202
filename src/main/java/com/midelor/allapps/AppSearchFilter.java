package com.midelor.allapps;

import android.os.Handler;

import com.kk.midelor.pinyin.PinyinConverter;
import com.midelor.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Matches apps against a search query by title and pinyin.
 */
public final class AppSearchFilter {
    /**
     * All apps that can be matched.
     */
    private final List apps;

    /**
     * Created on the constructing thread, so results are delivered on that thread's looper.
     */
    protected final Handler handler;

    public AppSearchFilter(List apps) {
        this.apps = apps;
        handler = new Handler();
    }

    /**
     * Drops every pending result, including ones not yet delivered.
     */
    public final void cancelPendingSearch(boolean cancel) {
        if (cancel) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Collects the apps that match the given search string and posts the result to the callback.
     */
    public final void search(
            final String query,
            final SearchCallback searchCallback) {
        String lowerQuery = query.toLowerCase();
        // An empty query splits to one empty term. Every string starts with it, so every app
        // matches.
        String[] queryTerms = whitespacePattern.split(lowerQuery);
        final ArrayList result = new ArrayList();

        // Do an intersection of the words in the query and each title, and filter out all the
        // apps that don't match all of the words in the query.
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            AppInfo info = (AppInfo) it.next();

            if (matchesQuery(info, queryTerms)) {
                result.add(info.getKey());
            }
        }

        ArrayList<AppInfo> apps = filterApps(query);

        // Results arrive asynchronously through the handler. cancelPendingSearch(true) discards
        // them.
        handler.post(new SearchResultRunnable(this, searchCallback, query, result, apps));
    }

    private ArrayList<AppInfo> filterApps(final String query) {
        String lowerQuery = query.toLowerCase();
        String[] queryTerms = whitespacePattern.split(lowerQuery);
        ArrayList<AppInfo> result = new ArrayList<AppInfo>();

        // Do an intersection of the words in the query and each title, and filter out all the
        // apps that don't match all of the words in the query.
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            AppInfo info = (AppInfo) it.next();

            if (matchesQuery(info, queryTerms)) {
                result.add(info);
            }
        }

        return result;
    }

    /**
     * Every query term must be a prefix of one of these: a pinyin word, the joined pinyin after
     * its leading words, the whole joined pinyin, the pinyin initials, or a title word.
     */
    private static boolean matchesQuery(AppInfo info, String[] queryTerms) {
        PinyinConverter converter = PinyinConverter.getInstance();
        String pinyin = converter.convert(info.title.toString()).toLowerCase();
        String title = info.title.toString();
        String pinyinNoSpace = pinyin.replace(" ", "");

        String[] pinyinSplit = whitespacePattern.split(pinyin.toLowerCase());
        String[] titleWords = whitespacePattern.split(title);

        StringBuilder tempBuilder = new StringBuilder();
        for (int i = 0; i < pinyinSplit.length; i++) {
            if (pinyinSplit[i].length() > 0) {
                tempBuilder.append(pinyinSplit[i].substring(0, 1));
            }
        }
        // For example, pinyin "ni hao" gives the initials "nh".
        String pinyinInitial = new String(tempBuilder);

        for (int i = 0; i < queryTerms.length; i++) {
            boolean matches = false;

            // Check if one of the pinyin words matches.
            String pinyinNoSpaceTemp = pinyinNoSpace;
            for (int j = 0; j < pinyinSplit.length; j++) {
                if (pinyinSplit[j].startsWith(queryTerms[i])) {
                    matches = true;
                    break;
                }

                if (!matches) {
                    int len = pinyinSplit[j].length();
                    // For example, "bai du di tu" leaves "duditu", then "ditu", then "tu". The
                    // last word is never stripped, because the remainder must be longer than it.
                    if (len > 0 && len < pinyinNoSpaceTemp.length()) {
                        pinyinNoSpaceTemp = pinyinNoSpaceTemp.substring(len,
                                pinyinNoSpaceTemp.length());

                        if (pinyinNoSpaceTemp.startsWith(queryTerms[i])) {
                            matches = true;
                        }
                    }
                }
            }

            if (!matches) {
                if (pinyinNoSpace.startsWith(queryTerms[i])
                        || pinyinInitial.startsWith(queryTerms[i])) {
                    matches = true;
                }
            }

            for (int j = 0; j < titleWords.length; j++) {
                if (titleWords[j].startsWith(queryTerms[i])) {
                    matches = true;
                    break;
                }
            }

            if (!matches) return false;
        }
        return true;
    }

    /**
     * Splits on runs of whitespace or Unicode space characters. Inside the class, '|' is literal,
     * so it splits too.
     */
    private static final Pattern whitespacePattern = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
}
