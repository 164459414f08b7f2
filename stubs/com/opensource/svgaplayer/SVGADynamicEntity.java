// Stand-in for the SVGA player's SVGADynamicEntity: run-time replacements for an animation's
// images and texts (none here).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
