// Stand-in for JOGL 1's javax.media.opengl.glu.GLU: JOGL 2's GLU, working on the current context.
package javax.media.opengl.glu;

public class GLU extends com.jogamp.opengl.glu.GLU {
}
