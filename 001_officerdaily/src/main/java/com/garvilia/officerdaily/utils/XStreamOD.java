/*
 * Lazily takes one `XStream` from `CoreXstream` on first call and returns that cached instance
 * afterwards.
 */
package com.garvilia.officerdaily.utils;

import com.garvilia.coreutil.xstream.CoreXstream;
import com.thoughtworks.xstream.XStream;

public class XStreamOD {
	
	private static XStream xstream = null;

	public static XStream getODXStream() {

		if (xstream == null) {
			xstream = CoreXstream.getXStream();
		}

		return xstream;
	}
}
