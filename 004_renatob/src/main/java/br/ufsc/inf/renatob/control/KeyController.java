/*
 * Turns key presses on the canvas into calls on the Carateca it was given, then asks the GLCanvas
 * to redraw. Arrows and W/S/D/A share cases, so either key of a pair makes the same call; Space
 * and Enter forward to nextFrame and toggleAnimation.
 */
package br.ufsc.inf.renatob.control;

import br.ufsc.inf.renatob.Carateca;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.media.opengl.GLCanvas;

public class KeyController extends KeyAdapter {

    private final GLCanvas canvas;
    private final Carateca walker;

    public KeyController(Carateca walker, GLCanvas canvas) {
        this.walker = walker;
        this.canvas = canvas;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
            System.exit(0);
            break;

        case KeyEvent.VK_UP:
        case KeyEvent.VK_W:
            walker.yAdd();
            break;

        case KeyEvent.VK_DOWN:
        case KeyEvent.VK_S:
            walker.ySubtract();
            break;

        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_D:
            walker.xAdd();
            break;

        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_A:
            walker.xSubtract();
            break;

        case KeyEvent.VK_SPACE:
            walker.nextFrame();
            break;

        case KeyEvent.VK_ENTER:
            walker.toggleAnimation();
            break;
        }
        // Runs after the switch for every key, even keys with no case, so each press repaints;
        // Escape never gets here because System.exit does not return.
        canvas.display();
    }
}
