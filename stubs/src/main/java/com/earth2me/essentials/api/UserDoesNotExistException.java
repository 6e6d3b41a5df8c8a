// Stand-in for the economy plug-in's API exception of that name.
package com.earth2me.essentials.api;

public class UserDoesNotExistException extends Exception {
    public UserDoesNotExistException(String message) {
        super(message);
    }
}
