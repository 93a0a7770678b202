/*
 * Sidebar panel with five quick buttons: phone, camera, clock, calculator and flashlight. A tap
 * launches either the stored shortcut for that button or the default app. The flashlight button
 * with no shortcut toggles the camera torch instead, using a 1x1 transparent surface as the
 * preview. The torch state is kept in flashOn and mirrored into a preference, so a new view turns
 * the torch back on. A long press opens a chooser for the button's preference key. After most
 * actions a 4097 message goes to the handler. onDestroy releases the camera.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvavio.launcher.hide.ChoseNotificationAppActivity;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.AppLaunchUtils;

public final class SidebarView extends BaseContainer implements
		SurfaceHolder.Callback, View.OnClickListener, View.OnLongClickListener {

	private Context context;

	private View rootView;

	/**
	 * It may be null, in which case no update message is sent.
	 */
	private Handler handler;

	private LinearLayout phoneButton;

	private LinearLayout flashlightButton;

	private LinearLayout clockButton;

	private LinearLayout calculatorButton;

	private LinearLayout cameraButton;

	private SurfaceHolder surfaceHolder;

	private Camera camera;

	/**
	 * It is true only while this view holds an open camera with the torch preview running.
	 */
	private boolean flashOn;

	public SidebarView(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.sidebar_container_view, this);

		phoneButton = (LinearLayout) rootView
				.findViewById(R.id.phone_button_layout);
		flashlightButton = (LinearLayout) rootView
				.findViewById(R.id.flashlight_button_layout);
		clockButton = (LinearLayout) rootView
				.findViewById(R.id.clock_button_layout);
		calculatorButton = (LinearLayout) rootView
				.findViewById(R.id.calculator_button_layout);
		cameraButton = (LinearLayout) rootView.findViewById(R.id
				.camera_button_layout);
		// a 1x1 surface serves as the preview display the torch needs
		SurfaceView sv = (SurfaceView) rootView
				.findViewById(R.id.sidebar_surface);
		ViewGroup.LayoutParams params = sv.getLayoutParams();
		params.width = 1;
		params.height = 1;
		sv.setLayoutParams(params);
		sv.setZOrderOnTop(true);
		surfaceHolder = sv.getHolder();
		surfaceHolder.addCallback(this);
		// The transparent format keeps the 1x1 surface from showing over other content.
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);

		// The torch is restored only when the device reports a flash and the saved state says it
		// was on.
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			try {
				if (PreferenceHelper.isSideBarPopularAppLightState(context)) {
					if (camera == null) {
						camera = Camera.open();
					}
					Camera.Parameters cameraParams = camera.getParameters();
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(cameraParams);
					camera.setPreviewDisplay(surfaceHolder);
					camera.startPreview();
					flashOn = true;
				}
			} catch (Exception ex) {
				// On any failure the camera is released and the saved state cleared, so the next
				// view does not retry, and the user is told the light is unsupported.
				if (camera != null) {
					camera.stopPreview();
					camera.release();
					camera = null;
				}
				PreferenceHelper.setSideBarPopularAppLightState(context, false);
				Toast.makeText(context,
						R.string.camera_light_no_support,
						Toast.LENGTH_SHORT).show();
			}
		}

		flashlightButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		clockButton.setOnClickListener(this);
		calculatorButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		phoneButton.setOnLongClickListener(this);
		flashlightButton.setOnLongClickListener(this);
		clockButton.setOnLongClickListener(this);
		calculatorButton.setOnLongClickListener(this);
		cameraButton.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// For each button, an empty or missing preference means the default app is launched;
		// otherwise the stored "package;activity" shortcut is used.
		if (v == phoneButton) {
			// call
			String phone = PreferenceHelper.getSidebarPhone(context);
			if (phone == null || phone.isEmpty()) {
				AppLaunchUtils.launchPhone(context);
				// Only a default launch sends the message here; launchShortcut sends its own.
				sendUpdateMessage();
			} else {
				launchShortcut(phone);
			}
			Analytics.trackEvent("Sidebar", "popular_phone");
		}
		if (v == cameraButton) {
			// camera
			String camera = PreferenceHelper.getSidebarCamera(context);
			if (camera == null || camera.isEmpty()) {
				AppLaunchUtils.launchCamera(context);
				sendUpdateMessage();
			} else {
				launchShortcut(camera);
			}
			Analytics.trackEvent("Sidebar", "popular_camera");
		}
		if (v == clockButton) {
			// clock
			String clock = PreferenceHelper.getSidebarClock(context);
			if (clock == null || clock.isEmpty()) {
				AppLaunchUtils.launchClock(context);
				sendUpdateMessage();
			} else {
				launchShortcut(clock);
			}
			Analytics.trackEvent("Sidebar", "popular_clock");
		}
		if (v == calculatorButton) {
			// calculator
			String calculator = PreferenceHelper.getSidebarCalculator(context);
			if (calculator == null || calculator.isEmpty()) {
				AppLaunchUtils.launchCalculator(context);
				sendUpdateMessage();
			} else {
				launchShortcut(calculator);
			}
			Analytics.trackEvent("Sidebar", "popular_calculator");
		}
		if (v == flashlightButton) {
			// flashlight
			String flash = PreferenceHelper.getSidebarFlashlight(context);
			// With no shortcut set, the button toggles the torch itself rather than launching an
			// app, and no update message is sent, so the sidebar stays open.
			if (flash == null || flash.isEmpty()) {
				if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {

					try {
						if (flashOn) {
							// Turning the torch off releases the camera completely, so turning it
							// on again reopens it.
							camera.stopPreview();
							camera.release();
							camera = null;
							flashOn = false;
							PreferenceHelper.setSideBarPopularAppLightState(context, false);
						} else {
							if (camera == null) {
								camera = Camera.open();
							}
							Camera.Parameters cameraParams = camera.getParameters();

							cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
							camera.setParameters(cameraParams);
							camera.setPreviewDisplay(surfaceHolder);
							camera.startPreview();
							flashOn = true;
							// The saved state is set only after the preview starts, so a failure
							// leaves it false.
							PreferenceHelper.setSideBarPopularAppLightState(context, true);
						}
					} catch (Exception ex) {
						// Any camera error undoes a half-open camera and clears the saved state,
						// like the constructor does.
						if (camera != null) {
							camera.stopPreview();
							camera.release();
							camera = null;
						}
						PreferenceHelper.setSideBarPopularAppLightState(context, false);
						Toast.makeText(context,
								R.string.camera_light_no_support,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context,
							R.string.camera_light_no_support,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				launchShortcut(flash);
			}
			Analytics.trackEvent("Sidebar", "popular_flash_light");
		}
	}

	private void sendUpdateMessage() {
		// The message asks the handler's owner to close the sidebar after a launch or chooser.
		if (handler != null) {
			handler.obtainMessage(4097).sendToTarget();
		}
	}

	/**
	 * A shortcut is stored as "package;activity". For example, "com.example;com.example.Main"
	 * gives the package and the activity class passed to launchApp.
	 */
	private void launchShortcut(String shortcut) {
		// Only the first two parts are read; any part after the second is ignored.
		String[] shortcutItems = shortcut.split(";");
		if (shortcutItems != null && shortcutItems.length != 0) {
			AppLaunchUtils.launchApp(context, shortcutItems[0],
					shortcutItems[1]);
			sendUpdateMessage();
		}
	}

	@Override
	public boolean onLongClick(View v) {
		Analytics.trackEvent("Sidebar", "popular_onLongClick");
		// A long press passes the button's current stored value and its preference key to the
		// chooser, then sends the update message.
		if (v == phoneButton) {
			launchChooser(PreferenceHelper.getPreferenceString(context,
					"pref_sidebar_phone"), "pref_sidebar_phone");
			sendUpdateMessage();
			return true;
		}
		if (v == cameraButton) {
			launchChooser(PreferenceHelper.getPreferenceString(context,
					"pref_sidebar_camera"), "pref_sidebar_camera");
			sendUpdateMessage();
			return true;
		}
		if (v == clockButton) {
			launchChooser(PreferenceHelper.getPreferenceString(context,
					"pref_sidebar_clock"), "pref_sidebar_clock");
			sendUpdateMessage();
			return true;
		}
		if (v == calculatorButton) {
			launchChooser(PreferenceHelper.getPreferenceString(context,
					"pref_sidebar_calculator"), "pref_sidebar_calculator");
			sendUpdateMessage();
			return true;
		}
		if (v == flashlightButton) {
			launchChooser(PreferenceHelper.getPreferenceString(context,
					"pref_sidebar_flashlight"), "pref_sidebar_flashlight");
			sendUpdateMessage();
			return true;
		}
		// Other views are not consumed, so their long press falls through.
		return false;
	}

	private void launchChooser(String lastSetting, String pref) {
		ChoseNotificationAppActivity.start(context, lastSetting, pref, 68);
	}

	/**
	 * The callbacks are empty; the holder is handed to the camera directly whenever the torch
	 * starts.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The camera is released on teardown so other apps can open it, and errors are ignored
		// because the view is going away.
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			// ignore
		}
	}
}
