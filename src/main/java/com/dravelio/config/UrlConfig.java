/*
 * Declares a single shared string constant, TEST_URL, for implementers and callers.
 */
package com.dravelio.config;

public interface UrlConfig {
    String TEST_URL = "test_url";
}
