/*
 * Handles item actions from the apps search view for one app, given its package name and AppInfo.
 * Action code 101 adds the package through AppOperations, 109 locates the app on the Launcher and
 * closes the search, and 103 removes the package; other codes are ignored.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.view.View;

import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.widget.ItemActionListener;
import com.telvavio.vote.VoteActivity;
import com.midelor.AppInfo;

final class SearchItemActionListener implements ItemActionListener {
  final AppsSearchView searchView;
  /**
   * Used only by the locate action, which reads its component name and string form.
   */
  private final AppInfo appInfo;
  private final String packageName;

  SearchItemActionListener(AppsSearchView appssearchview, String packagename, AppInfo appinfo)
  {
    searchView = appssearchview;
 
    packageName = packagename;
   appInfo = appinfo;
  }

  @Override
  public final void onItemAction(int action, View view, Object item)
  {
   switch (action)
      {
          case 101: 
              // A null package name skips the add.
              if (packageName != null)
              {
                  AppOperations.addApp(searchView.context, packageName);
              }
              break;
          case 109:
        	  new StringBuilder("location app -- ").append(appInfo.toString());
              // Locating works only when the search view sits in a Launcher. In any other context
              // the action does nothing, and the view stays open.
              if (searchView.getContext() instanceof Launcher)
              {
                  Analytics.logEvent("Research", "locateAppFromAllApps");
                  ((Launcher) searchView.getContext()).locateApp(appInfo.componentName);
                  searchView.hide();
                  AppsSearchView.dismissSearch(searchView);
              }
              break;

          case 103: 
              // A null package name skips the removal and the vote check.
              if (packageName!=null)
              {
                  Context context = searchView.context;
                  AppOperations.removeApp(context, packageName);
                  // Removing this launcher itself opens the vote screen
                  if ("com.telvavio.launcher".equals(packageName))
                  {
                   VoteActivity.startVote(context);
                  }
              }
              break;
      
          default: 
              break;

      }
  }

}
