package com.welleto.cybermealticket.model;

/**
 * App settings read from the remote config; the methods without a field return constants.
 */
public class AppSettingItem {
    public String getCompanyInfo() {
        String result = "";
        return result;
    }

    public boolean isPersonalJoinEnable() {
        return false;
    }

    /** The company and store of the opinion (VOC) row, from the remote "app_settings". */
    private long koscomCompanyId = -1;
    private long koscomStoreId;

    public boolean equalKoscomCompanyId(long companyId) {
        return companyId == koscomCompanyId;
    }

    public long getKoscomStoreId() {
        return koscomStoreId;
    }

    public String getNotiCopyString() {
        return "";
    }
}
