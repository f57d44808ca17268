package com.welleto.cybermealticket.model;

/**
 * Every method returns a constant, so results do not depend on any state.
 */
public class AppSettingItem {
    public String getCompanyInfo() {
        String result = "";
        return result;
    }

    public boolean isPersonalJoinEnable() {
        return false;
    }

    /**
     * True only when companyId is 0.
     */
    public boolean equalKoscomCompanyId(long companyId) {
        return companyId == 0L;
    }

    public long getKoscomStoreId() {
        return 0;
    }

    public String getNotiCopyString() {
        return "";
    }
}
