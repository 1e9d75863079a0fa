package com.athkalia.emphasis;

/**
 * Stand-in for Emphasis (com.athkalia.emphasis, not served here): how EmphasisTextView marks the
 * matches. TEXT colours the matched letters.
 */
public enum HighlightMode {
    TEXT
}
