/*
 * Stores the configured guid through AuthorityUtils when it arrives as a String.
 */
package com.fenvolin.haidai.utils;

final class GuidConfigListener implements AppConfigCenter.ConfigListener {
    @Override
    public void onConfig(String key, Object value) {
        if (value instanceof String) {
            AuthorityUtils.setGuid((String) value);
        }
    }
}
