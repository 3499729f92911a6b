/*
 * Mutable holder for the fields of one add-images entry, tied to an AddImagesActivity. The
 * constructor starts every string as empty rather than null, count at 0 and the path list empty.
 */
package com.fenvolin.haidai.activity;

import java.util.ArrayList;

public class AddImagesData
{
	final AddImagesActivity activity;
	public String title;
	public String description;
	public String category;
	public String location;
	public String remark;
	public int count;
    public ArrayList<String> imagePaths;

    public AddImagesData(AddImagesActivity activity)
    {
    	this.activity = activity;
    	this.title = "";
    	this.description = "";
    	this.category = "";
    	this.location = "";
    	this.remark = "";
    	this.count = 0;
    	this.imagePaths = new ArrayList<String>();
    }
}
