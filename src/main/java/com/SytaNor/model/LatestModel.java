/*
 * Plain holder for one latest item; its fields start null, with no defaults.
 */
package com.SytaNor.model;

public class LatestModel {


    public String id;
    public String KeyCode;
    public String name;
    public String description;
    public String smallThumb;
    public String bigThumb;
}
