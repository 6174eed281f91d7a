/*
 * Mirrors AdListData for the gift grid: one gift entry with name, package, icon string and bitmap,
 * plus a process-wide static list that GiftActivity displays.
 */
package next.level.sharabchode;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class GiftData {

	/**
	 * The setter swaps this reference, which tests use to start each case with an empty list.
	 */
	static ArrayList<GiftData> arrGiftData = new ArrayList<GiftData>();
	String app_name, package_name, app_icon;
	Bitmap bmp;

	public static ArrayList<GiftData> getArrGiftData() {
		return arrGiftData;
	}

	public static void setArrGiftData(ArrayList<GiftData> arrGiftData) {
		GiftData.arrGiftData = arrGiftData;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}

	public void setApp_icon(String app_icon) {
		this.app_icon = app_icon;
	}

	public Bitmap getBmp() {
		return bmp;
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}
}
