// Stand-in for the Kakao map SDK's TransformMethod.
package com.kakao.vectormap.label;

import com.kakao.vectormap.MapLogger;

public enum TransformMethod {
    Default(0),
    AbsoluteRotation(1),
    KeepUpright(2),
    AbsoluteRotation_KeepUpright(3);

    private final int value;

    TransformMethod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TransformMethod getEnum(int value) {
        for (TransformMethod method : values()) {
            if (method.value == value) return method;
        }
        MapLogger.e("TransformMethod getEnum failure. invalid value.");
        return Default;
    }
}
