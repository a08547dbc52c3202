/*
 * Checked exception with only a message; throwers must declare or catch it.
 */
package de.obrebex.prolic.exceptions;

public class UnavailableProLiCFeatureException extends Exception {

	private static final long serialVersionUID = 1L;

	public UnavailableProLiCFeatureException(String message_) {
		super(message_);
	}
}
