// Stand-in for JOGL 1's com.sun.opengl.util.GLUT: JOGL 2's GLUT for GL2, drawing on the current
// context.
package com.sun.opengl.util;

public class GLUT extends com.jogamp.opengl.util.gl2.GLUT {
}
