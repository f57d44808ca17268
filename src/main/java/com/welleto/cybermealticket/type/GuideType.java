/*
 * Finds which guide keys appear inside a piece of text. getGuideTypeList scans every constant and
 * keeps each value string found in typeText. getGuideTypeAsStringList turns that list into an
 * array.
 */
package com.welleto.cybermealticket.type;

import java.util.ArrayList;

public enum GuideType {
    GUIDE_CE_BASIC("guide_ce_basic"),
    GUIDE_CE_COMPANY("guide_ce_company"),
    GUIDE_CE_UNI("guide_ce_uni");

    private final String value;
    GuideType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matching is by substring, and results follow declaration order, not position in the text:
     * "guide_ce_uni,guide_ce_basic" yields [guide_ce_basic, guide_ce_uni]. An empty string yields
     * an empty list, and a null typeText throws a NullPointerException at contains.
     */
    public static ArrayList<String> getGuideTypeList(String typeText) {
        ArrayList<String> typeList = new ArrayList<>();
        for (GuideType guideType : GuideType.values()) {
            if (typeText.contains(guideType.getValue())) {
                typeList.add(guideType.getValue());
            }
        }
        return typeList;
    }

    public static String[] getGuideTypeAsStringList(String typeText) {
        ArrayList<String> typeList = getGuideTypeList(typeText);
        return typeList.toArray(new String[0]);
    }
}
