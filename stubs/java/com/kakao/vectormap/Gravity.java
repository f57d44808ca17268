// Stand-in for the Kakao map SDK's @Gravity (position constants are android.view.Gravity values).
package com.kakao.vectormap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Gravity {
}
