package com.fenvolin.payment.request;


/**
 * The answer to checking the old wallet password.
 */
public class ChangePasswordResult {
	public boolean success;
	/** Ticket for setting the new password (setPwd.do). */
	public String token;
	public String message;
}
