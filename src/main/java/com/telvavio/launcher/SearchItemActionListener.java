package com.telvavio.launcher;

import android.content.Context;
import android.view.View;

import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.widget.ItemActionListener;
import com.telvavio.vote.VoteActivity;
import com.midelor.AppInfo;

/**
 * Handles actions on an app in the search results: 101 adds it, 103 removes it, 109 locates it.
 * Other codes are ignored.
 */
final class SearchItemActionListener implements ItemActionListener {
  final AppsSearchView searchView;
  private final AppInfo appInfo;
  private final String packageName;

  SearchItemActionListener(AppsSearchView appssearchview, String s, AppInfo appinfo)
  {
    searchView = appssearchview;
 
    packageName = s;
   appInfo = appinfo;
  }

  @Override
  public final void onItemAction(int i, View view1, Object obj)
  {
   switch (i)
      {
          case 101: 
              // A null package name skips the add.
              if (packageName != null)
              {
                  Context context = searchView.context;
                  String s = packageName;
                  AppOperations.addApp(context, s);
              }
              break;
          case 109:
        	  new StringBuilder("location app -- ").append(appInfo.toString());
              // Locating works only when the search view is hosted in a Launcher. Anywhere else
              // nothing happens.
              if (searchView.getContext() instanceof Launcher)
              {
                  Analytics.logEvent("Research", "locateAppFromAllApps");
                  ((Launcher) searchView.getContext()).locateApp(appInfo.componentName);
                  // The view is hidden first and the search is dismissed after it.
                  searchView.hide();
                  AppsSearchView.dismissSearch(searchView);
              }
              break;

          case 103: 
              // A null package name skips the removal and the vote screen.
              if (packageName!=null)
              {
                  Context context = searchView.context;
                  String s1 = packageName;
                  AppOperations.removeApp(context, s1);
                  // Removing this launcher itself opens the vote screen
                  if ("com.telvavio.launcher".equals(packageName))
                  {
                      context = searchView.context;
                   VoteActivity.startVote(context);
                  }
              }
              break;
      
          default: 
              break;

      }
  }

}
