package com.ibm.websphere.samples.beenthere;

/**
 * A failure of the BeenThere servlet, its message shown to the user.
 */
public class BeenThereException extends Exception {

	private static final long serialVersionUID = 1L;

	public BeenThereException(String message) {
		super(message);
	}
}
