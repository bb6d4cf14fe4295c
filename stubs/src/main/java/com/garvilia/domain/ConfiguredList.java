/*
 * Stand-in for the maker's shared domain library (not served by any registry): only the member
 * this code calls.
 */
package com.garvilia.domain;

/**
 * An entry of an agency's configured list.
 */
public interface ConfiguredList {

    public boolean isActive();
}
