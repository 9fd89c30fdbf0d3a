package com.dordanex.model;

/**
 * Provide read-only access to model's code.
 */
public interface Coded {
    /**
     * Read-only: this interface offers no way to change the code.
     */
    String getCode ();

    String getCodeText ();
}
