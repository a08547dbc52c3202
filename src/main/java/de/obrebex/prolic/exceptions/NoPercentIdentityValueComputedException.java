package de.obrebex.prolic.exceptions;

/**
 * Unchecked, because its callers throw it without declaring it.
 */
public class NoPercentIdentityValueComputedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Thrown by pairwiseSequenceComp for any PID method outside PID1 to PID4.
	 */
	public NoPercentIdentityValueComputedException(String message_) {
		super(message_);
	}
}
