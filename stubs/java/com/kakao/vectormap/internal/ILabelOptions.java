// Stand-in for the Kakao map SDK's ILabelOptions (fields LabelOptions fills).
package com.kakao.vectormap.internal;

public abstract class ILabelOptions {
    public String labelId;
    public long rank;
    public boolean visible = true;
    public String[] texts;
}
