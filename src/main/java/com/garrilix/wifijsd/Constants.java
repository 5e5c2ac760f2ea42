/*
 * Shared integer limits: a minimum count of 3 and a maximum count of 15.
 */
package com.garrilix.wifijsd;

public class Constants {

    /**
     * 最小链接数
     */
    public static final int minCount = 3;
    /**
     * 最大链接数
     */
    public static final int  maxCount = 15;
}
