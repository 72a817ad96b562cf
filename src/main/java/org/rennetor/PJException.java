package org.rennetor;

/**
 * Thrown by PJ when a projection definition can't be used or a point can't be projected.
 */
public class PJException extends Exception {
	public PJException(String message) { super(message); }
}
