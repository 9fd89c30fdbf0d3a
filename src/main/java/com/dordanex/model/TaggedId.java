/*
 * Holds a numeric id with a title and subtitle in public, mutable fields set by the constructor.
 */
package com.dordanex.model;

public class TaggedId {
	public long id;
	public String title;
	public String subtitle;
	
	public TaggedId(long id_, String title_, String subtitle_) {
		id = id_;
		title = title_;
		subtitle = subtitle_;
	}
}
