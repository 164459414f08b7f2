// Stand-in for EasyFloat's AppFloatDefaultAnimator (the app-level float window's animation); the
// stand-in does not animate.
package com.lzf.easyfloat.anim;

public class AppFloatDefaultAnimator {
}
