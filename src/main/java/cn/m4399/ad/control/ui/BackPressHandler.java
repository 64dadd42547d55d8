package cn.m4399.ad.control.ui;

/**
 * Asked on each back press. Returning false leaves the press to its normal handling.
 */
interface BackPressHandler {
    /**
     * Handle back key click.
     *
     * @return true if the back press is intercepted.
     */
    boolean interceptBack();
}
