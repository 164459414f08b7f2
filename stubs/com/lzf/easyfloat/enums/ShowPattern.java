// Stand-in for EasyFloat's ShowPattern: when a float window shows. ALL_TIME: over every app.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME
}
