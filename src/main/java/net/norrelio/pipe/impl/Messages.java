package net.norrelio.pipe.impl;

/**
 * The mod's strings by number; only a key made from the number is given here.
 */
public class Messages {
    public static String get(int number) {
        return "message." + PipeRegistry.MOD_ID + "." + number;
    }
}
