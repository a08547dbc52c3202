package de.obrebex.prolic.exceptions;

/**
 * Unchecked, because its callers throw it without declaring it.
 */
public class MissingMemberException extends RuntimeException {

	/**
	 * Fixed serial version, so serialized instances stay compatible while fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public MissingMemberException(String message_) {
		super(message_);
	}
}
