package com.dordanex.rest.exceptions;

/**
 * The OAuth session can no longer be refreshed: the user must log in again.
 */
public class SessionExpiredException extends Exception {
}
