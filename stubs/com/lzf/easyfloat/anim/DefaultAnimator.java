// Stand-in for EasyFloat's DefaultAnimator (the float window's show/hide animation); the
// stand-in does not animate.
package com.lzf.easyfloat.anim;

public class DefaultAnimator {
}
