/*
 * Checked exception with only a message; throwers must declare or catch it.
 */
package de.obrebex.prolic.exceptions;

public class InsufficientFileNumberException extends Exception {

	private static final long serialVersionUID = 1L;

	public InsufficientFileNumberException(String message_) {
		super(message_);
	}
}
