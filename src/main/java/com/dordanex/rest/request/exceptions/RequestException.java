package com.dordanex.rest.request.exceptions;

/**
 * A request could not be rebuilt for replay after a token refresh.
 */
public class RequestException extends Exception {
}
