/*
 * Shows a two-tab grid of wallpapers and opens the viewer for the one tapped. selectTab rebuilds
 * the shared items list: for tab 0 at once from each theme folder's wallpaper.jpg and every file
 * in the local wallpaper folder, for tab 1 later from the JSON list at the server's base URL plus
 * CONFIG_PATH. The adapter reads items directly, and onItemClick reads an entry according to the
 * current tab, so tab and items must stay in step. When the viewer answers that a wallpaper was
 * set, this activity, or its parent if it has one, finishes.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.theme.ThemePrefs;
import com.squareup.picasso.Picasso;
import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.config.ThemeConfigService;
import com.telvavio.launcher.theme.store.model.WallpaperInfo;
import com.telvavio.launcher.theme.store.util.StoreUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The store's wallpaper tab: tab 0 the wallpapers on the device (those of the downloaded themes
 * and the saved ones), tab 1 the online list of the store's server. A tap opens the viewer.
 */
public class WallpaperTabActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Appended to ThemeConfigService.getBaseUrl, which has no slash at its end.
     */
    static final String CONFIG_PATH = "/wallpaper/wallpaper_config.json";
    private ThemeTab themeTab;
    private GridView gridView;
    /**
     * Index of the selected tab; it decides how items entries are read and whether a finished
     * online load is still wanted.
     */
    private int tab;
    /** Local file paths (tab 0) or WallpaperInfo (tab 1). */
    final List<Object> items = new ArrayList<Object>();
    private final WallpaperGridAdapter adapter = new WallpaperGridAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab_activity);
        themeTab = (ThemeTab) findViewById(R.id.store_tab_strip);
        gridView = (GridView) findViewById(R.id.kk_wallpaper_grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        themeTab.addTab(R.drawable.icon_wallpaper, getString(R.string.theme_installed), new View.OnClickListener() {
            public void onClick(View v) {
                selectTab(0);
            }
        });
        themeTab.addTab(R.drawable.icon_wallpaper, getString(R.string.theme_online), new WallpaperTabClickListener(this));
        // Opens on the device tab, which fills without network access.
        selectTab(0);
    }

    public void selectTab(int tab) {
        this.tab = tab;
        themeTab.selectTab(tab);
        // Emptying and notifying before the reload keeps the grid from showing the other tab's
        // entries, which are of another type, while the new ones load.
        items.clear();
        adapter.notifyDataSetChanged();
        if (tab == 0) {
            // A child of the theme root counts only if it holds a file named wallpaper.jpg.
            addImages(new File(ThemePrefs.themeRoot).listFiles(), "wallpaper.jpg");
            // Every plain file in the local folder counts; getLocalFolder creates the folder if
            // needed.
            addImages(StoreUtils.getLocalFolder().listFiles(), null);
            adapter.notifyDataSetChanged();
        } else {
            // The list arrives in onPostExecute; until then tab 1 shows an empty grid.
            new OnlineListTask().execute(ThemeConfigService.getBaseUrl(this) + CONFIG_PATH);
        }
    }

    /** The files (child: the file of that name in each folder) that exist. */
    private void addImages(File[] files, String child) {
        // listFiles returns null for a missing or unreadable folder, which is treated as empty.
        for (File file : files == null ? new File[0] : files) {
            File image = child == null ? file : new File(file, child);
            // isFile skips theme folders without the named child and any subfolders of the local
            // folder.
            if (image.isFile()) {
                items.add(image.getPath());
            }
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, WallpaperViewPagerActivity.class);
        if (tab == 0) {
            // Tab 0 passes every path plus the tapped index, so the viewer can page through all
            // the local wallpapers.
            ArrayList<String> paths = new ArrayList<String>();
            for (Object item : items) {
                paths.add((String) item);
            }
            intent.putStringArrayListExtra(WallpaperViewPagerActivity.EXTRA_PATHS, paths).putExtra(WallpaperViewPagerActivity.EXTRA_POSITION, position);
        } else {
            // Tab 1 passes only the tapped entry, which works because WallpaperInfo is
            // Serializable.
            intent.putExtra(WallpaperViewPagerActivity.EXTRA_WALLPAPER, (WallpaperInfo) items.get(position));
        }
        startActivityForResult(intent, 0);
    }

    /** The viewer set the wallpaper ("order" = "finish"): the store closes too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When this tab runs inside a parent activity, finishing the parent closes the whole store
        // and not just this tab.
        if (resultCode == RESULT_OK && data != null && "finish".equals(data.getStringExtra("order"))) {
            (getParent() != null ? getParent() : this).finish();
        }
    }

    /** Reads the online list: {"wallpapers":[{"url","thumb","price"}]}. */
    final class OnlineListTask extends AsyncTask<String, Void, List<WallpaperInfo>> {
        protected List<WallpaperInfo> doInBackground(String... address) {
            List<WallpaperInfo> list = new ArrayList<WallpaperInfo>();
            try {
                // Any failure here, whether network, bad JSON or a missing url field, is caught
                // below, and the entries parsed so far are returned.
                JSONArray array = new JSONObject(ThemeConfigService.fetch(address[0])).getJSONArray("wallpapers");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    WallpaperInfo info = new WallpaperInfo();
                    info.url = entry.getString("url");
                    // Without a thumb field, the full image serves as the thumbnail.
                    info.thumbnailUrl = entry.optString("thumb", info.url);
                    // The local copy path is the thumbnail address's last path segment inside the
                    // local wallpaper folder.
                    info.thumbnailPath = StoreUtils.getLocalPath(Uri.parse(info.thumbnailUrl));
                    // A JSON null and a missing price both become null, which the grid shows as an
                    // empty label.
                    info.price = entry.isNull("price") ? null : entry.optString("price", null);
                    list.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        protected void onPostExecute(List<WallpaperInfo> list) {
            // A result that arrives after the user went back to tab 0 is dropped, so it can't
            // replace the local paths.
            if (tab == 1) {
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }

    final class WallpaperGridAdapter extends BaseAdapter {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(WallpaperTabActivity.this).inflate(R.layout.theme_grid_item, parent, false);
            }
            // Entries are String paths on tab 0 and WallpaperInfo on tab 1, told apart by
            // instanceof.
            Object item = items.get(position);
            ImageView image = (ImageView) view.findViewById(R.id.theme_preview);
            TextView name = (TextView) view.findViewById(R.id.theme_name);
            view.findViewById(R.id.theme_applied).setVisibility(View.GONE);
            if (item instanceof String) {
                File file = new File((String) item);
                // Theme wallpapers are all named wallpaper.jpg, so the theme folder's name labels
                // them; saved files keep their own names.
                name.setText(file.getName().equals("wallpaper.jpg") ? file.getParentFile().getName() : file.getName());
                Picasso.with(WallpaperTabActivity.this).load(file).placeholder(R.drawable.icon_wallpaper).into(image);
            } else {
                WallpaperInfo info = (WallpaperInfo) item;
                // Online entries are labeled by price alone; a free one gets an empty label.
                name.setText(info.price == null ? "" : info.price);
                Picasso.with(WallpaperTabActivity.this).load(info.thumbnailUrl).placeholder(R.drawable.icon_wallpaper).into(image);
            }
            return view;
        }
    }
}
