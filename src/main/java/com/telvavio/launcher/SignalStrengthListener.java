/*
 * Turns each GSM signal-strength update into one of four signal-strength icons or a no-signal
 * icon. The chosen resource is stored in signalIconRes and shown on the launcher's signalIcon.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

final class SignalStrengthListener extends PhoneStateListener {
    final Launcher launcher;

    SignalStrengthListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // GSM ASU value converted to dBm
        int signal = -113 + 2 * signalStrength.getGsmSignalStrength();
        // For example, ASU 15 gives -83 dBm (band 4), ASU 14 gives -85 (band 3), ASU 9 gives -95
        // (band 2), and ASU 5 gives -103 (band 1).
        if (signal > -84) {
            launcher.signalIconRes = R.drawable.stat_sys_signal_4;
        } else if (signal <= -84 && signal > -95) {
            launcher.signalIconRes = R.drawable.stat_sys_signal_3;
        } else if (signal <= -95 && signal > -102) {
            launcher.signalIconRes = R.drawable.stat_sys_signal_2;
        } else if (signal <= -102) {
            launcher.signalIconRes = R.drawable.stat_sys_signal_1;
        }
        String operator = ((TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        // With no operator name, or a GSM strength that is unknown (99), the no-signal icon
        // overrides any strength band.
        if (operator == null || operator.length() == 0 || signalStrength.getGsmSignalStrength() == 99) {
            // ASU 99 computes to 85 dBm and first lands in band 4 before this line replaces it.
            launcher.signalIconRes = R.drawable.statusbar_no_signal;
        }
        launcher.signalIcon.setImageResource(launcher.signalIconRes);
    }
}
