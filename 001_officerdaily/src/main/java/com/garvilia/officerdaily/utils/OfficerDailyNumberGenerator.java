package com.garvilia.officerdaily.utils;

/**
 * This class is used to generate a new daily number for officer daily
 */
public class OfficerDailyNumberGenerator {

	/**
	 * Always returns the same fixed text and keeps no sequence or state.
	 */
	public static String getDailyNumber() {
		String nextNum = "new number";
		return nextNum;
	}
}
