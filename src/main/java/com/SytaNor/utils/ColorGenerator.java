/*
 * Maps any key to one colour of a fixed palette by its hash; MATERIAL holds ten colours.
 */
package com.SytaNor.utils;

public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff3f51b5, 0xff2196f3,
            0xff009688, 0xff4caf50, 0xffff9800, 0xff795548, 0xff607d8b});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /**
     * The same key always gives the same colour.
     */
    public int getColor(Object key) {
        // Masking off the sign bit keeps the index in range for negative hashes: a hash of -1
        // gives 0x7fffffff % 10 = 7. A null key throws.
        return colors[(key.hashCode() & 0x7fffffff) % colors.length];
    }
}
