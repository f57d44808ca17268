/*
 * Reads the Android version fields from a version-check JSON object into a VersionRecord. Both
 * values are kept as strings, and no version comparison happens here.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.VersionRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionMapper extends BaseMapper{
    public static VersionRecord getItemMapper(JSONObject object) throws JSONException{
        VersionRecord versionRecord = new VersionRecord();

        // The key Android_Required fills the required flag, and the key Android fills the version.
        versionRecord.setRequired(getString(object, "Android_Required"));
        versionRecord.setVersion(getString(object, "Android"));

        return versionRecord;
    }

}
