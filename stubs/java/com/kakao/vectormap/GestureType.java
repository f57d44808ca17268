// Stand-in for the Kakao map SDK's GestureType.
package com.kakao.vectormap;

/**
 * Only two values, while the SDK's enum has more gesture kinds.
 */
public enum GestureType {
    Unknown,
    Pan
}
