package com.garvilia.officerdaily.dao.command;

/**
 * Commands used to execute database commands. These will be passed to a
 * *Handler class who shall perform the work
 * 
 */
public class DataCommand {
}
