/*
 * Forwards window and notification events as CHANGE_NOTIFICATION broadcasts, and walks
 * accessibility node trees to click through a force-stop flow while
 * HibernateActivity.forceStopping is set. A window change broadcasts only the package and a clean
 * flag. A notification broadcasts the package, icon id, event text and large icon. The button
 * labels are picked from the system language and rebuilt only when that language changes. The two
 * tree walkers keep focusedNode and awaitingConfirm between events, so a force-stop click in one
 * event leads to a navigate-up click in a later one.
 */
package com.telvavio.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.telvavio.launcher.R;
import com.telvavio.tools.HibernateActivity;

public class NotificationAccessibilityService extends AccessibilityService{
	/**
	 * Set on connect and by startService. Cleared on unbind, interrupt and stopService. Static, so
	 * any code in the process can read it without a service instance.
	 */
	public static boolean connected=false;
	
	private String forceStopLabel;
	private String okLabel;
	private String navigateUpLabel;
	private String appInfoLabel;
	private String backLabel;
	private String cachedLanguage;

	/**
	 * The last clickable node whose description matched the navigate-up label. An enabled
	 * force-stop button is clicked only while this is non-null, and a disabled one makes the
	 * walker click this node instead.
	 */
	public AccessibilityNodeInfo focusedNode;
	/**
	 * True after a force-stop click succeeded. The next matching navigate-up node is then clicked,
	 * and both this flag and focusedNode are cleared.
	 */
	private boolean awaitingConfirm;

    private boolean phoneCallActive = false;
	@Override
	public boolean onUnbind(Intent intent) {
		connected = false;
		return super.onUnbind(intent);
	}
	
	@Override
	protected void onServiceConnected() {
		connected = true;
	}

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo nodeInfo = event.getSource();

        String systemLanguage = getResources().getConfiguration().locale.getLanguage();
        // For a language that is neither zh nor en, the labels keep their earlier values, which
        // are null on the first event, so no node can match them.
        if (!systemLanguage.equals(cachedLanguage)) {
            if (systemLanguage.endsWith("zh")) {
                forceStopLabel =  "\u5f3a\u884c\u505c\u6b62";
                okLabel =  "\u786e\u5b9a";
                navigateUpLabel =  "\u5411\u4e0a\u5bfc\u822a";
                appInfoLabel =  "\u5e94\u7528\u4fe1\u606f\uff1a\u5411\u4e0a\u5bfc\u822a";
                backLabel =  "\u8fd4\u56de";
            } else if (systemLanguage.endsWith("en")) {
                forceStopLabel =  "Force stop";
                okLabel =  "OK";
                navigateUpLabel =  "Navigate up";
                appInfoLabel =  "App info, Navigate up";
                backLabel =  "Back";
            }
            cachedLanguage = systemLanguage;
        }
        // On KitKat the legacy walker runs, which checks every clickable node and accepts more
        // descriptions. On other versions from Jelly Bean up, the walker checks only leaf nodes.
        // Below Jelly Bean nothing is clicked.
        if (nodeInfo!=null && HibernateActivity.forceStopping){
            if (Build.VERSION.SDK_INT==Build.VERSION_CODES.KITKAT){
                clickNodeTreeLegacy(nodeInfo);
            }
            else if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                clickNodeTree(nodeInfo);
            }
        }
        if(event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED ){
			try {
				// Any exception here, such as a null package name, is caught and ignored, so that
				// event sends no broadcast.
				String pack = (String) event.getPackageName();
				// the first window change after the tracked phone notification only resets the flag
				if (pack.equals("com.android.phone") && phoneCallActive) {
					phoneCallActive = false;
				} else {
					Intent intent = new Intent("com.telvavio.launcher.accessibility.CHANGE_NOTIFICATION");
					intent.putExtra("extra_notification_package", pack);
					// This broadcast carries only the package and a true icon_clean flag, with no
					// icon id or text.
					intent.putExtra("extra_notification_icon_clean", true);
					getApplicationContext().sendBroadcast(intent);
				}
			} catch (Exception e) {
			}
	    }
	    else if(event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED){ 
			String pack = (String) event.getPackageName();
			Parcelable data = event.getParcelableData();
			if (data instanceof Notification)
		    {
		        Notification notification = (Notification) data;
				try {
				if (pack.equals("com.android.phone")) {
					// Determine: show or remove
					if (notification.icon != R.drawable.ic_phone_missed_reminder) return;
					// Only a phone notification that passed the missed-call icon check reaches
					// this line. It makes the next phone window change skip its broadcast.
					phoneCallActive = true;
				}
					Bitmap bitmap = notification.largeIcon;

					Intent intent = new Intent("com.telvavio.launcher.accessibility.CHANGE_NOTIFICATION");
					intent.putExtra("extra_notification_package", pack);
					intent.putExtra("extra_notification_icon_id", notification.icon);
		            // getText returns a list, so its toString gives the bracketed joined form, for
		            // example "[Title, body]".
		            intent.putExtra("extra_notification_text", event.getText().toString());
		            // The large icon, which may be null, is nested in a Bundle under
		            // extra_notification rather than put on the intent directly.
		            Bundle extras=new Bundle();
					extras.putParcelable("extra_notification_large_bitmap", bitmap);
					intent.putExtra("extra_notification", extras);
					getApplicationContext().sendBroadcast(intent);
				} catch (Exception e) {
				}
		    } 
	    }
}
	 
	@Override
	public void onInterrupt() {
		connected = false;
	}
	
	public static void startService(final Context context) {
		Intent intent = new Intent(context,
				NotificationAccessibilityService.class);
		// The flag is set at once, before the system actually connects the service.
		connected = true;
		context.startService(intent);
	}
	
	public static void stopService(final Context context) {
		Intent intent = new Intent(context,
				NotificationAccessibilityService.class);
		connected = false;
		context.stopService(intent);
	}

    //遍历整个界面控件 找到可以点击的 不断点击返回键
    private boolean clickNodeTree(AccessibilityNodeInfo nodeInfo) {
        // Depth-first and first-match: as soon as any node is handled, true propagates up and the
        // rest of the tree is skipped. Only leaves are examined, in this order: navigate-up, force
        // stop, then OK.
        boolean handled = false;

        // Both results are discarded and do not affect the walk.
        nodeInfo.isClickable();
        nodeInfo.isSelected();

        if (nodeInfo.getChildCount() == 0) {
            if (nodeInfo.isClickable()) {
                if (nodeInfo.getContentDescription() != null && nodeInfo.getContentDescription().equals(navigateUpLabel)) {
                    if (awaitingConfirm) {
                        awaitingConfirm = false;
                        focusedNode = null;
                        nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        return true;
                    }
                    focusedNode = nodeInfo;
                }

                if (nodeInfo.getText() != null && nodeInfo.getText().equals(forceStopLabel)) {
                    if (nodeInfo.isEnabled()) {
                        // When no navigate-up node is recorded, or the click fails, the walk stops
                        // without setting awaitingConfirm, so a later event retries.
                        if (focusedNode == null || !nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK))
                            return true;
                        awaitingConfirm = true;
                        return true;
                    } else if (focusedNode != null) {
                        focusedNode.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        return true;
                    }
                }
                // The enabled button whose text equals the OK label is clicked and ends the walk.
                if (nodeInfo.getText() != null && nodeInfo.isEnabled() && nodeInfo.getText().equals(okLabel)) {
                    nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return true;
                }
            }
        }

        //check child
        if (nodeInfo.getChildCount() != 0) {
            int i = 0;
            for (i = 0; i < nodeInfo.getChildCount(); i++) {
                // A null child is skipped. Each child is fetched again for the recursive call.
                if (nodeInfo.getChild(i) == null) continue;

                //if have child , loop in
                if (clickNodeTree(nodeInfo.getChild(i)) == true) {

                    return true;
                }
            }
        }
        return handled;
    }

	/**
	 * Unlike clickNodeTree, this checks every clickable node, not only leaves. It matches the
	 * navigate-up, app-info or back description, and compares text through toString.
	 */
	private boolean clickNodeTreeLegacy(AccessibilityNodeInfo nodeInfo){
        boolean handled = false;

        if (nodeInfo.isClickable()){
            if (nodeInfo.getContentDescription()!=null &&
                    (nodeInfo.getContentDescription().equals(navigateUpLabel)
                        || nodeInfo.getContentDescription().equals(appInfoLabel)
                        || nodeInfo.getContentDescription().equals(backLabel))){

                if (awaitingConfirm){
                    awaitingConfirm = false;
                    focusedNode = null;
                    nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return true;
                } else {
                    focusedNode = nodeInfo;
                }
            }

            if (nodeInfo.getText()!=null && nodeInfo.getText().toString().equals(forceStopLabel)) {
                if (nodeInfo.isEnabled()){
                    // awaitingConfirm is set only when a navigate-up node is known and the click
                    // reports success. The walk ends either way.
                    boolean result = focusedNode!=null
                            && nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    if (result) awaitingConfirm = true;
                    return true;
                } else if (focusedNode!=null) {
                    focusedNode.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return true;
                }
            }
            if (nodeInfo.getText()!=null){
                String text = nodeInfo.getText().toString();
                if (nodeInfo.isEnabled() && text.equals(okLabel)) {
                    nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return true;
                }
            }
        }
        if (nodeInfo.getChildCount()!=0){
            int i=0;
            for (i=0;i<nodeInfo.getChildCount();i++){
				if (nodeInfo.getChild(i)==null) continue;
				if (clickNodeTreeLegacy(nodeInfo.getChild(i))==true) return true;
            }
		}

        return handled;
	}
}
