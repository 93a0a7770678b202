/*
 * Turns raw JSON text into the search page's model objects. Every method catches JSONException
 * itself, so callers get a value rather than an exception. The list parsers keep whatever items
 * were built before a bad entry. The news parser selects one country's array out of a JSON object
 * keyed by country.
 */
package com.example.search.util;

import com.example.search.model.HotWordInfo;
import com.example.search.model.NewsItem;
import com.example.search.model.Sentence;
import com.example.search.model.WebsiteItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the content server's JSON answers (see stubs/content for samples). Malformed text gives
 * what could be read: an empty sentence or the items before the fault.
 */
public final class DataParser {
    /** {"text": "...", "image": "http://...", "date": "yyyy-MM-dd"} */
    public static Sentence parseSentence(String raw) {
        try {
            JSONObject json = new JSONObject(raw);
            // A missing "text" or "date" becomes "" and a missing "image" becomes null; only text
            // that is not a JSON object falls into the catch.
            return new Sentence(json.optString("text"), json.optString("image", null), json.optString("date"));
        } catch (JSONException e) {
            return new Sentence("", null, "");
        }
    }

    /** [{"word": "...", "path": "//host/search?q=..."}, ...] */
    public static List<HotWordInfo> parseHotWords(String raw) {
        List<HotWordInfo> words = new ArrayList<HotWordInfo>();
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // getString throws on a missing key, ending the loop; for [{ok}, {no "path"},
                // {ok}] the list holds only the first word.
                words.add(new HotWordInfo(json.getString("word"), json.getString("path")));
            }
        } catch (JSONException ignored) {
        }
        return words;
    }

    /** [{"name": "...", "icon": "http://...", "url": "http://..."}, ...] */
    public static List<WebsiteItem> parseTopSites(String raw) {
        List<WebsiteItem> sites = new ArrayList<WebsiteItem>();
        try {
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // Only "icon" is optional (null when absent); a missing "name" or "url" stops the
                // parse at that site.
                sites.add(new WebsiteItem(json.getString("name"), json.optString("icon", null), json.getString("url")));
            }
        } catch (JSONException ignored) {
        }
        return sites;
    }

    /** {"us": [{"title": "...", "subtitle": "...", "image": "http://..." (optional), "url": "http://..."}], ...}: the country's list */
    public static List<NewsItem> parseNews(String raw, String country) {
        List<NewsItem> news = new ArrayList<NewsItem>();
        try {
            // An unknown country gives a null array, which the loop condition turns into an empty
            // list.
            JSONArray array = new JSONObject(raw).optJSONArray(country);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // isNull is true for an absent key and for JSON null, and both become a null
                // image; a missing "subtitle" becomes "".
                news.add(new NewsItem(json.getString("title"), json.optString("subtitle"),
                        json.isNull("image") ? null : json.getString("image"), json.getString("url")));
            }
        } catch (JSONException ignored) {
        }
        return news;
    }
}
