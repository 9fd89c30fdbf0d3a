package com.dordanex.deeplink;

/**
 * A Branch session could not be started; carries Branch's error message.
 */
public class BranchSessionException extends Exception {

    public BranchSessionException(String message) {
        super(message);
    }
}
