/*
 * An app-drawer entry that holds ad data and gets its icon bitmap later. When the bitmap arrives,
 * the item redraws the view last attached to it, which it holds weakly, but only if that view's
 * tag still points at this item.
 */
package com.midelor.drawerads;

import android.graphics.Bitmap;
import android.view.View;

import com.batmobi.Ad;
import com.facebook.ads.NativeAd;
import com.image.loader.BitmapTarget;
import com.midelor.AppInfo;
import com.midelor.BubbleTextView;
import com.midelor.PagedViewIcon;

import java.lang.ref.WeakReference;

public final class DrawerAdItem extends AppInfo implements BitmapTarget {
	public int adType;
	public String name;
	public String subtitle;
	public String description;
	public NativeAd fbNativeAd;
	public Ad batAd;
	public String adIdText;
	private WeakReference<View> viewRef;

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		iconBitmap = bitmap;
		if (viewRef != null && viewRef.get() != null) {
			View view = viewRef.get();
			if (view instanceof BubbleTextView) {
				// The tag check skips a view that has been reused for another item since
				// attachView was called.
				if (view.getTag() == this) {
					((BubbleTextView) view).applyAppInfo(this);
				}
			} else if (view instanceof PagedViewIcon) {
				if (view.getTag() == this) {
					((PagedViewIcon) view).applyAppInfo(this, null);
				}
			}
		}
	}

	/**
	 * Passing null clears the reference, so a bitmap that arrives later updates no view.
	 */
	public final void attachView(View view) {
		if (view != null) {
			viewRef = new WeakReference<View>(view);
		} else {
			if (viewRef != null) {
				viewRef.clear();
			}
		}
	}
}
