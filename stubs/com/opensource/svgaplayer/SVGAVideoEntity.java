// Stand-in for the SVGA player's SVGAVideoEntity: a decoded animation (here an empty one).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
