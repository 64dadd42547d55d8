/*
 * Fluent builder contract: the close mode, preloadability, request parameters and unit id can be
 * set in any order before a load.
 */
package cn.m4399.ad.api;

/**
 * Describes the ad to load; each with* call returns the builder for chaining.
 */
public interface AdBuilder {
    AdBuilder withCloseMode(AdCloseMode mode);

    AdBuilder withPreloadable(boolean preloadable);

    AdBuilder withRequest(AdRequest request);

    AdBuilder withUnitId(String unitId);
}
