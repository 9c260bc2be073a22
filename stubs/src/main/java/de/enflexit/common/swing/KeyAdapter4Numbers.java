// Stand-in for the Swing helper of the option-model framework's maker, written for this project.
package de.enflexit.common.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Drops typed characters that cannot be part of a number: digits and a minus sign pass, and a
 * decimal point too if the field takes decimal numbers.
 */
public class KeyAdapter4Numbers extends KeyAdapter {

	private final boolean isDecimal;

	public KeyAdapter4Numbers(boolean isDecimal) {
		this.isDecimal = isDecimal;
	}

	@Override
	public void keyTyped(KeyEvent ke) {
		char typed = ke.getKeyChar();
		boolean isNumberChar = Character.isDigit(typed) || typed == '-' || (this.isDecimal && typed == '.');
		if (!isNumberChar && !Character.isISOControl(typed)) {
			ke.consume();
		}
	}
}
