/*
 * Plain string-only holder for one search hit: its date, log type name, description, log key and
 * hit info, with no parsing or validation.
 */
package com.garvilia.officerdaily.search;

/**
 * This allows formatting the results from the search functionality 
 * for rendering.
 */
public class SearchResult {
	
	/**
	 * The date is kept as a ready-made string, so callers format it before setting it.
	 */
	private String date;
	private String logTypeName;
	private String description;
	private String logKey;
	private String hitInfo;
	
    public String getHitInfo()
    {
        return hitInfo;
    }

    public void setHitInfo(String hitInfo)
    {
        this.hitInfo = hitInfo;
    }

    public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getLogKey() {
		return logKey;
	}
	
	public void setLogKey(String logKey) {
		this.logKey = logKey;
	}
	
	public String getLogTypeName() {
		return logTypeName;
	}
	
	public void setLogTypeName(String logTypeName) {
		this.logTypeName = logTypeName;
		
	}
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
}
