package com.elvatix.adunion.strategy;

/**
 * Common base of the ad managers.
 */
public abstract class BaseManager {
}
