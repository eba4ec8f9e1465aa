package com.solvivan.net;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Tells which of the app stores it knows are installed on the device.
 */
public class MarketDetector {

	// Package names of the known stores; the manifest's queries list them too.
	static final String[] stores = { "com.farsitel.bazaar", "ir.mservices.market", "com.android.vending" };

	/**
	 * Returns the stores found in the order of stores. The list is empty when none is installed,
	 * and never null.
	 */
	public ArrayList<String> getInstalledStores(Context context) {
		ArrayList<String> installed = new ArrayList<String>();
		PackageManager packageManager = context.getPackageManager();
		for (String store : stores) {
			try {
				packageManager.getPackageInfo(store, 0);
				installed.add(store);
			} catch (PackageManager.NameNotFoundException e) {
				// Not installed.
			}
		}
		return installed;
	}
}
