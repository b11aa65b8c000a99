package com.airpush;

/**
 * Result of parsing a response: either a creative or a delay configuration.
 */
public interface ParseResult {}
