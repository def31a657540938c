/*
 * Declares one no-argument method, test, for implementers to provide.
 */
package com.RaldaVex.sutihr;

public interface SAmple {
    void test();
}
