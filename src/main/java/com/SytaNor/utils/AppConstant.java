/*
 * Shared string constants: request method labels, tab titles and the base API URL.
 */
package com.SytaNor.utils;

public class AppConstant {


    public static final String M_GET = "GET";
    public static final String M_POST = "POST";
    public static final String M_POST_WITH_IMAGE = "POST_IMAGE";
    
    public static final String TAB_FIRST = "Latest Video";
    public static final String TAB_SECOND = "  Category  ";
    /**
     * Ends with '?', ready for a query string.
     */
    public static final String MAIN_URL = "http://api-server.example/api.php?";


}
