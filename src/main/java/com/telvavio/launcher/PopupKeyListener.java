/*
 * Closes the search view's popup when the back key reaches the view while the popup is showing.
 */
package com.telvavio.launcher;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
final SearchPopupClickListener holder;

 PopupKeyListener(SearchPopupClickListener searchpopupclicklistener)
 {
 	holder = searchpopupclicklistener;
 }

@Override
public final boolean onKey(View view, int keyCode, KeyEvent event)
 {
  // The null check covers a popup that was never created.
  if (holder.searchView.popup != null && holder.searchView.popup.isShowing() && (keyCode == KeyEvent.KEYCODE_BACK))
   holder.searchView.popup.dismiss();
  // Always returning false lets the key event continue to other handlers, even after the popup is
  // dismissed.
  return false;
 }

}
