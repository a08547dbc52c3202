package de.obrebex.prolic.exceptions;

/**
 * Unchecked, because its callers throw it without declaring it.
 */
public class WrongProLiCSettingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * This form leaves getMessage() null. The other constructor carries a text.
	 */
	public WrongProLiCSettingException() {
		super();
	}

	public WrongProLiCSettingException(String message_) {
		super(message_);
	}
}
