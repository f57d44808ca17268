/*
 * Maps integer ad-type codes to enum constants, each carrying a Korean display title returned by
 * getTitle. NONE has an empty title and is the fallback for any code without a case.
 */
package com.welleto.cybermealticket.type;

public enum ADSType {
    NONE(""),
    INSTALLATION("설치"),
    EXECUTION("실행"),
    PARTICIPATION("참여"),
    CLICK("클릭"),
    FACEBOOK("페이스북"),
    TWITTER("트위터"),
    INSTAGRAM("인스타그램"),
    EXPOSED("노출"),
    YOUTUBE_SUBSCRIPTION("유튜브 구독"),
    JOIN_NAVER_CAFE("네이버 카페 가입"),
    PRODUCT_PURCHASE("상품 구매");

    private final String title;

    ADSType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Code 9 has no case, so it falls to NONE, as do 0, negative numbers and anything above 12.
     * For example, getType(10) gives YOUTUBE_SUBSCRIPTION. The accepted numbers match the
     * IveKoreaAdType values.
     */
    public static ADSType getType(int type) {
        switch (type) {
            case 1: return INSTALLATION;
            case 2: return EXECUTION;
            case 3: return PARTICIPATION;
            case 4: return CLICK;
            case 5: return FACEBOOK;
            case 6: return TWITTER;
            case 7: return INSTAGRAM;
            case 8: return EXPOSED;
            case 10: return YOUTUBE_SUBSCRIPTION;
            case 11: return JOIN_NAVER_CAFE;
            case 12: return PRODUCT_PURCHASE;
            default: return NONE;
        }
    }
}
