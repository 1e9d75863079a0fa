/*
 * Shows short or long toasts through ToastCompat with the application context, keeping one shared
 * toast so each new message cancels the one still on screen. Variants differ in duration, in
 * centring, and in showCToast swapping in a custom layout.
 */
package cn.elrolor.app.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtil {

	/**
	 * Most recent toast; replaced on every call and kept only so the next call can cancel it.
	 */
	private static ToastCompat mToast;

	public ToastUtil() {
	}

	public static void showToast(int stringId) {
		if (mToast == null) {
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), WmpsApp.getInstance().getString(stringId), Toast.LENGTH_SHORT);
		} else {
			// Cancelling before recreating stops toasts from queuing up behind each other.
			mToast.cancel();
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), WmpsApp.getInstance().getString(stringId), Toast.LENGTH_SHORT);
		}
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setText(stringId);
		mToast.show();
	}

	public static void showToast(String text) {
		if (mToast == null) {
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), text, Toast.LENGTH_SHORT);
		} else {
			mToast.cancel();
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), text, Toast.LENGTH_SHORT);
		}
		mToast.setDuration(Toast.LENGTH_SHORT);
		// Only this variant centres the toast; the others keep the default position.
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setText(text);
		mToast.show();
	}

	public static void showToastLong(String text) {
		if (mToast == null) {
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), text, Toast.LENGTH_LONG);
		} else {
			mToast.cancel();
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), text, Toast.LENGTH_LONG);
		}
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.setText(text);
		mToast.show();
	}

	public static void showCToast(String text) {
		if (mToast == null) {
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), text, Toast.LENGTH_LONG);
		} else {
			mToast.cancel();
			mToast = ToastCompat.makeText(WmpsApp.getInstance(), text, Toast.LENGTH_LONG);
		}

		mToast.setDuration(Toast.LENGTH_LONG);

		// The inflated c_toast layout replaces the default view, so its tvContent shows the text
		// rather than the text given to makeText.
		View toastView = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.c_toast, null);

		TextView tvContent = (TextView) toastView.findViewById(R.id.tvContent);
		tvContent.setText(text);

		mToast.setView(toastView);
		mToast.show();
	}
	
}
