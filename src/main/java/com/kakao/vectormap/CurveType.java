package com.kakao.vectormap;

/**
 * CurveType은 곡선 형태를 나타내는 데이터 타입입니다.
 */
public enum CurveType {

    /** 곡선 형태 설정을 하지 않음을 의미합니다. */
    None(0),

    /** 선의 방향을 기준으로 왼쪽으로 휘어진 곡선을 의미합니다. */
    LeftCurve(1),

    /** 선의 방향을 기준으로 오른쪽으로 휘어진 곡선을 의미합니다. */
    RightCurve(2);

    /**
     * This is the integer form of the value. getEnum maps it back to the constant.
     */
    private final int value;

    /**
     * 생성자.
     * @param value enum 값
     */
    CurveType(int value){
        this.value = value;
    }

    /**
     * 값 반환 함수.
     * @return int 값
     */
    public int getValue(){
        return this.value;
    }

    /**
     * Curve의 CurveType를 반환.
     * @param i 값
     * @return 값이 반영된 CurveType
     */
    public static CurveType getEnum(int i){
        if(i == CurveType.None.getValue()){
            return CurveType.None;
        }
        if(i == CurveType.LeftCurve.getValue()){
            return CurveType.LeftCurve;
        }
        if(i == CurveType.RightCurve.getValue()){
            return CurveType.RightCurve;
        }
        // Unknown integers are logged and fall back to None rather than throwing, so callers
        // always get a usable value.
        MapLogger.e("CurveType getEnum failure. invalid value.");
        return CurveType.None;
    }
}
