/*
 * Stand-in for the GL library's texture rotation: OpenGL does not run here, and the CPU filters
 * draw upright, so the value is only passed along. Only the value the code names is here.
 */
package org.obvivex.instafilter.filter.gpu.util;

public enum Rotation {
    NORMAL
}
