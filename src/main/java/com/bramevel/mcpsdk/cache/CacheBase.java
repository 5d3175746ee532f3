/*
 * Base for caches: the constructor calls the subclass's init() before that subclass's own field
 * initializers run.
 */
package com.bramevel.mcpsdk.cache;

public abstract class CacheBase {
    protected CacheBase() {
        init();
    }
    public abstract void init();
}
