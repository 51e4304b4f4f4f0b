package com.quaralio.djjoan.phonemidea;

/**
 * Where a playlist handed to the player comes from.
 */
public class PhoneMediaControl {

    public enum SonLoadFor {
        /**
         * This is the only value, so every playlist handed over is tagged All.
         */
        All
    }
}
