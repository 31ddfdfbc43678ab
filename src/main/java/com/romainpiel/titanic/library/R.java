package com.romainpiel.titanic.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class drawable {
        public static final int wave=0x7f02020c;
    }
}
