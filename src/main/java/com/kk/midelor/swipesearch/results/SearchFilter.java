package com.kk.midelor.swipesearch.results;

import android.os.Handler;

import com.kk.midelor.pinyin.PinyinConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Filters result items by a whitespace-separated query. Matching runs on the calling thread, and
 * the results are delivered later through the Handler.
 */
public final class SearchFilter
{
    private static final Pattern SPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private static final Pattern TRIM_PATTERN;
    private final List entries;
    /**
     * Created in the constructor, so it needs a Looper on the constructing thread, and results are
     * posted to that thread.
     */
    protected final Handler handler;

    static {
        TRIM_PATTERN = Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
    }

    public SearchFilter(final List entries) {
        this.entries = entries;
        this.handler = new Handler();
    }

    public final void filter(final String query, final ResultsListener resultsListener) {
        // The query is lowercased and split on whitespace, and every word must match. A leading
        // space gives an empty first word, and an empty word matches any item.
        final String[] split = SearchFilter.SPACE_PATTERN.split(query.toLowerCase());
        final ArrayList<ResultItem> list = new ArrayList<ResultItem>();
        for (final ResultItem resultItem : (List<ResultItem>) this.entries) {
            if (matches(resultItem, split)) {
                list.add(resultItem);
            }
        }
        // Always posted, never delivered inline, so the listener runs in a later message even when
        // filter() is called on the Handler's thread.
        this.handler.post((Runnable)new PostResults(this, resultsListener, query, list));
    }

    // Comparison function between ResultItem and queryWords
    private static boolean matches(final ResultItem resultItem, final String[] queryWords) {
        boolean b = false;
        final String convert = PinyinConverter.getInstance().convert(resultItem.label.toString());
        final String label = resultItem.label.toString();
        final String lowerCase = convert.toLowerCase();
        final String replace = lowerCase.replace(" ", "");
        final String[] split = SearchFilter.SPACE_PATTERN.split(convert.toLowerCase());
        final String[] split2 = SearchFilter.SPACE_PATTERN.split(label);
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < split.length; ++i) {
            if (split[i].length() > 0) {
                sb.append(split[i].substring(0, 1));
            }
        }
        final String string = new String(sb);
        for (int j = 0; j < queryWords.length; ++j) {
            String s = replace;
            boolean b2 = false;
            for (int n = 0; n < split.length; ++n) {
                if (split[n].startsWith(queryWords[j])) {
                    b2 = true;
                    break;
                }
                if (!b2) {
                    // Drops syllable n from the front of s and tests the remainder. The length
                    // guard never lets s become empty.
                    final int length = split[n].length();
                    if (length > 0 && length < s.length()) {
                        s = s.substring(length, s.length());
                        if (s.startsWith(queryWords[j])) {
                            b2 = true;
                        }
                    }
                }
            }
            if (!b2 && (replace.startsWith(queryWords[j]) || string.startsWith(queryWords[j]))) {
                b2 = true;
            }
            int k = 0;
            while (k < split2.length) {
                if (split2[k].startsWith(queryWords[j])) {
                    b2 = true;
                    break;
                }
                ++k;
            }
            if (!b2) {
                return b;
            }
        }
        return true;
    }

    // strips leading whitespace from a given string
    public static String strip(final CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        return SearchFilter.TRIM_PATTERN.matcher(charSequence).replaceAll("$1");
    }
}
