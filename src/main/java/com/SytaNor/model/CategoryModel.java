/*
 * Serializable holder for one category and the Movies entries it lists.
 */
package com.SytaNor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryModel implements Serializable {


    private static final long serialVersionUID = -7046055949322741575L;
    public String id = "";
    public String name = "";
    public String slug = "";
    public String parent = "";
    public String imagePath = "";
    /**
     * Starts empty, not null, like the string fields above.
     */
    public List<Movies> mList = new ArrayList<>();
    
}
