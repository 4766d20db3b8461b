// Stand-in: the code keeps its default web address encoded, and by the owner's direction the
// project writes no working decoder for it, so decrypt decodes nothing and hands its text on as given.
package com.calnomex.footballpro;

public class ConcurrentUtil {
    public static String decrypt(String text) {
        return text;
    }
}
