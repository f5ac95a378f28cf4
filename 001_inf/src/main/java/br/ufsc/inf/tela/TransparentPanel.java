/*
 * Panel filled with black at the given alpha (0–255, otherwise Color throws), with opacity chosen
 * by the caller.
 */
package br.ufsc.inf.tela;

import java.awt.Color;

import javax.swing.JPanel;

public class TransparentPanel extends JPanel {

    public TransparentPanel(int transparencia, boolean opaque) {
        super();

        setBackground(new Color(0, 0, 0, transparencia));
        setOpaque(opaque);
    }
}
