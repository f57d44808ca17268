/*
 * Decides whether the installed app must or may update by comparing its dotted versionName with
 * the required and latest versions in a VersionRecord. It returns one of the AppCons update codes,
 * and any exception, including a non-numeric part, yields UPDATE_ERROR.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;

import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.model.VersionRecord;

public class UtilAppVersion {

    public static int checkAppVersion(Context context, VersionRecord record) {
        try {
            String[] required = record.getRequiredVersions();
            String[] latest = record.getVersions();
            if (required == null || latest == null) return AppCons.UPDATE_ERROR;
            String[] installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName.split("\\.");
            if (compare(installed, required) < 0) return AppCons.UPDATE_FORCE;
            if (compare(installed, latest) < 0) return AppCons.UPDATE_SELECT;
            return AppCons.UPDATE_NONE;
        } catch (Exception e) {
            return AppCons.UPDATE_ERROR;
        }
    }

    /**
     * Compares numerically part by part, over the shorter length only, so 1.10 is above 1.9 and
     * 1.2 equals 1.2.1.
     */
    private static int compare(String[] current, String[] target) {
        int length = Math.min(current.length, target.length);
        for (int i = 0; i < length; i++) {
            int diff = Integer.parseInt(current[i].trim()) - Integer.parseInt(target[i].trim());
            if (diff != 0) return diff;
        }
        return 0;
    }
}
