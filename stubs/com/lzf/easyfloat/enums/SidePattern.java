// Stand-in for EasyFloat's SidePattern: where a dragged float window settles. RESULT_HORIZONTAL:
// at the nearer left or right edge once the drag ends.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    DEFAULT,
    RESULT_HORIZONTAL
}
