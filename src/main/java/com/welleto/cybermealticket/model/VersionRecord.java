/*
 * Holds a required version string and a version string, both starting as "", and splits each one
 * into exactly three dot-separated parts when it can.
 */
package com.welleto.cybermealticket.model;

public class VersionRecord {

    private String required = "";
    private String version = "";

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the parts only when there are exactly three. "1.2.3" gives ["1","2","3"], while
     * "1.2" or "" gives null. split drops trailing empty strings, so "1.2." gives two parts and
     * therefore null.
     */
    public String[] getRequiredVersions() {
        if (!required.isEmpty()) {
            String[] versions = required.split("\\.");
            if (versions.length == 3) {
                return versions;
            }
        }
        return null;
    }

    /**
     * Follows the same rule as getRequiredVersions but for version. For example, "2.0.1" gives
     * three parts and "2" gives null.
     */
    public String[] getVersions() {
        if (!version.isEmpty()) {
            String[] versions = version.split("\\.");
            if (versions.length == 3) {
                return versions;
            }
        }
        return null;
    }

    /**
     * getVersion returns the same field, so this returns version whenever it is non-null and
     * returns "-" only when it is null.
     */
    public String getHeightVersion() {
        String versionString = getVersion();
        if (versionString != null) {
            return version;
        }
        return "-";
    }
}
