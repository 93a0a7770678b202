/*
 * Matches ResultItems against a typed query, using each label's words and its pinyin from
 * PinyinConverter. filter lowercases the query and splits it into words, then keeps the items for
 * which every word matches through matches(). It posts the kept list back through a Handler as
 * PostResults, never as a return value. strip is a separate helper used by DrawerSearchView.
 */
package com.kk.midelor.swipesearch.results;

import android.os.Handler;

import com.kk.midelor.pinyin.PinyinConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class SearchFilter
{
    /**
     * Splits on runs of whitespace, Java space characters, or the '|' character, which sits inside
     * the brackets.
     */
    private static final Pattern SPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    private static final Pattern TRIM_PATTERN = Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
    private final List entries;
    protected final Handler handler;

    public SearchFilter(final List entries) {
        this.entries = entries;
        // Handler() binds to the Looper of the thread that builds the filter, so results are
        // delivered on that thread.
        this.handler = new Handler();
    }

    public final void filter(final String query, final ResultsListener resultsListener) {
        // A query with a leading space, such as " map", splits into "" and "map". The empty word
        // matches every item, so only "map" decides.
        final String[] queryWords = SearchFilter.SPACE_PATTERN.split(query.toLowerCase());
        final ArrayList<ResultItem> list = new ArrayList<ResultItem>();
        for (final ResultItem resultItem : (List<ResultItem>) this.entries) {
            if (matches(resultItem, queryWords)) {
                list.add(resultItem);
            }
        }
        // Even when filter runs on the Handler's own thread, the listener is called later, after
        // the current message.
        this.handler.post(new PostResults(this, resultsListener, query, list));
    }

    // Comparison function between ResultItem and queryWords
    private static boolean matches(final ResultItem resultItem, final String[] queryWords) {
        final String pinyin = PinyinConverter.getInstance().convert(resultItem.label.toString());
        final String label = resultItem.label.toString();
        final String joinedPinyin = pinyin.toLowerCase().replace(" ", "");
        final String[] syllables = SearchFilter.SPACE_PATTERN.split(pinyin.toLowerCase());
        final String[] labelWords = SearchFilter.SPACE_PATTERN.split(label);
        final StringBuilder sb = new StringBuilder();
        // Builds the initials: for the syllables wei, xin and li they are "wxl", so the query "wx"
        // matches through the fallback check below.
        for (int i = 0; i < syllables.length; ++i) {
            if (syllables[i].length() > 0) {
                sb.append(syllables[i].substring(0, 1));
            }
        }
        final String initials = new String(sb);
        for (int j = 0; j < queryWords.length; ++j) {
            // rest restarts from the full joined pinyin for each query word. Dropping leading
            // syllables lets a word cross a syllable boundary: "xinl" fails every syllable of wei
            // xin li, but matches rest "xinli" once "wei" is dropped.
            String rest = joinedPinyin;
            boolean wordMatched = false;
            for (int n = 0; n < syllables.length; ++n) {
                if (syllables[n].startsWith(queryWords[j])) {
                    wordMatched = true;
                    break;
                }
                if (!wordMatched) {
                    // Drops syllable n from the front of rest and tests the remainder. The length
                    // guard never lets rest become empty.
                    final int length = syllables[n].length();
                    if (length > 0 && length < rest.length()) {
                        rest = rest.substring(length, rest.length());
                        if (rest.startsWith(queryWords[j])) {
                            wordMatched = true;
                        }
                    }
                }
            }
            // Last pinyin fallbacks: the whole joined pinyin or the initials as a prefix.
            if (!wordMatched && (joinedPinyin.startsWith(queryWords[j]) || initials.startsWith(queryWords[j]))) {
                wordMatched = true;
            }
            // Label words, split the same way, are an alternative match for the same query word.
            int k = 0;
            while (k < labelWords.length) {
                if (labelWords[k].startsWith(queryWords[j])) {
                    wordMatched = true;
                    break;
                }
                ++k;
            }
            // Query words are ANDed: the first word that matches nothing rejects the item.
            if (!wordMatched) {
                return false;
            }
        }
        return true;
    }

    // strips leading whitespace from a given string
    public static String strip(final CharSequence charSequence) {
        if (charSequence == null) {
            return null;
        }
        // The greedy group also takes any trailing spaces, so " abc " becomes "abc ", while "   "
        // becomes "".
        return SearchFilter.TRIM_PATTERN.matcher(charSequence).replaceAll("$1");
    }
}
